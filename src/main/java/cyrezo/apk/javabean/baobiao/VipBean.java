/*
 * One member row stored as five Serializable string fields with plain accessors. Counts and
 * amounts are text, so any numeric sort or sum needs the caller to parse them.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 会员消费报表行
 */
public class VipBean implements Serializable {

  private String VIPID;
  private String VIPCODE;
  private String VIPNAME;
  /**
   * SALECOUNT and SALEMONEY have no numeric check. A null or non-numeric value makes Integer or
   * Float parsing throw unless the caller guards against it.
   */
  private String SALECOUNT;
  private String SALEMONEY;

  public String getVIPID() {
    return VIPID;
  }

  public void setVIPID(String VIPID) {
    this.VIPID = VIPID;
  }

  public String getVIPCODE() {
    return VIPCODE;
  }

  public void setVIPCODE(String VIPCODE) {
    this.VIPCODE = VIPCODE;
  }

  public String getVIPNAME() {
    return VIPNAME;
  }

  public void setVIPNAME(String VIPNAME) {
    this.VIPNAME = VIPNAME;
  }

  public String getSALECOUNT() {
    return SALECOUNT;
  }

  public void setSALECOUNT(String SALECOUNT) {
    this.SALECOUNT = SALECOUNT;
  }

  public String getSALEMONEY() {
    return SALEMONEY;
  }

  public void setSALEMONEY(String SALEMONEY) {
    this.SALEMONEY = SALEMONEY;
  }
}
