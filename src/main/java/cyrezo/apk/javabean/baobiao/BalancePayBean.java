/*
 * A data holder for one detail row. Every value is a string with a plain getter and setter, and
 * the class is Serializable so a row can be passed to another screen inside ParameterBean.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 当日收支明细（按支付方式）
 */
public class BalancePayBean implements Serializable {

  /**
   * Identifiers are stored as strings like every other value here, so any numeric use requires
   * parsing.
   */
  private String BILLID;
  private String SHOPID;
  private String SHOPNAME;
  private String FDATE;
  private String SM;
  /**
   * The bean stores ADDMONEY and GIFTMONEY separately and holds no combined total; any sum must be
   * computed from the parsed strings.
   */
  private String ADDMONEY;
  private String GIFTMONEY;
  /**
   * Any field may be null when the source did not supply it.
   */
  private String EMPNAME;
  private String REMARK;

  public String getBILLID() {
    return BILLID;
  }

  public void setBILLID(String BILLID) {
    this.BILLID = BILLID;
  }

  public String getSHOPID() {
    return SHOPID;
  }

  public void setSHOPID(String SHOPID) {
    this.SHOPID = SHOPID;
  }

  public String getSHOPNAME() {
    return SHOPNAME;
  }

  public void setSHOPNAME(String SHOPNAME) {
    this.SHOPNAME = SHOPNAME;
  }

  public String getFDATE() {
    return FDATE;
  }

  public void setFDATE(String FDATE) {
    this.FDATE = FDATE;
  }

  public String getSM() {
    return SM;
  }

  public void setSM(String SM) {
    this.SM = SM;
  }

  public String getADDMONEY() {
    return ADDMONEY;
  }

  public void setADDMONEY(String ADDMONEY) {
    this.ADDMONEY = ADDMONEY;
  }

  public String getGIFTMONEY() {
    return GIFTMONEY;
  }

  public void setGIFTMONEY(String GIFTMONEY) {
    this.GIFTMONEY = GIFTMONEY;
  }

  public String getEMPNAME() {
    return EMPNAME;
  }

  public void setEMPNAME(String EMPNAME) {
    this.EMPNAME = EMPNAME;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }
}
