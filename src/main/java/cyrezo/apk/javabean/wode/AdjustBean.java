/*
 * Holds one adjustment record as text fields with a getter and setter each; it is Serializable, so
 * it can travel in an Intent extra. PrintUtils.printAdjust turns it into slip rows: BILLDATE goes
 * through DateUtil.getLongMinuteFromString, and OLDVALUE, ADJUSTVALUE and NEWVALUE go through
 * Utils.getContentZ before printing. A shop or remark row is printed only when its text is
 * non-empty.
 */
package cyrezo.apk.javabean.wode;

import java.io.Serializable;

/**
 * 会员余额、积分调整单（TYPENAME 如 余额调整/积分调整）
 */
public class AdjustBean implements Serializable {

  private String BILLNO;
  /**
   * Milliseconds as text, which print as yyyy-MM-dd HH:mm; text that is not a number is printed
   * unchanged, and empty text prints as nothing.
   */
  private String BILLDATE;
  /**
   * This is optional: when it is empty or null, the shop row is left off the slip.
   */
  private String SHOPNAME;
  private String VIPCODE;
  private String VIPNAME;
  private String TYPENAME;
  private String OLDVALUE;
  private String ADJUSTVALUE;
  private String NEWVALUE;
  private String USERNAME;
  /**
   * This is optional: when it is empty or null, printAdjust drops the remark row.
   */
  private String REMARK;

  public String getBILLNO() {
    return BILLNO;
  }

  public void setBILLNO(String BILLNO) {
    this.BILLNO = BILLNO;
  }

  public String getBILLDATE() {
    return BILLDATE;
  }

  public void setBILLDATE(String BILLDATE) {
    this.BILLDATE = BILLDATE;
  }

  public String getSHOPNAME() {
    return SHOPNAME;
  }

  public void setSHOPNAME(String SHOPNAME) {
    this.SHOPNAME = SHOPNAME;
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

  public String getTYPENAME() {
    return TYPENAME;
  }

  public void setTYPENAME(String TYPENAME) {
    this.TYPENAME = TYPENAME;
  }

  public String getOLDVALUE() {
    return OLDVALUE;
  }

  public void setOLDVALUE(String OLDVALUE) {
    this.OLDVALUE = OLDVALUE;
  }

  public String getADJUSTVALUE() {
    return ADJUSTVALUE;
  }

  public void setADJUSTVALUE(String ADJUSTVALUE) {
    this.ADJUSTVALUE = ADJUSTVALUE;
  }

  public String getNEWVALUE() {
    return NEWVALUE;
  }

  public void setNEWVALUE(String NEWVALUE) {
    this.NEWVALUE = NEWVALUE;
  }

  public String getUSERNAME() {
    return USERNAME;
  }

  public void setUSERNAME(String USERNAME) {
    this.USERNAME = USERNAME;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }
}
