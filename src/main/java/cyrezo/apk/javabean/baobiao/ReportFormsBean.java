/*
 * Represents one row of a report listing as a Serializable bean whose fields are all Strings with
 * plain getters and setters. No serialVersionUID is declared, so Java computes one from the class
 * shape. Adding, removing or renaming a field therefore stops copies serialized earlier from being
 * read back.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 报表单据行（账单、充值、支出）
 */
public class ReportFormsBean implements Serializable {

  private String BILLID;
  private String BILLNO;
  private String SHOPID;
  private String SHOPNAME;
  /**
   * DATESTR is display text. Sorting rows by it gives string order, which matches date order only
   * when every value uses the same zero-padded format.
   */
  private String DATESTR;
  private String VIPNAME;
  private String ITEMNAME;
  /**
   * MONEY, ADDMONEY, GIFTMONEY and EXPENDMONEY sit side by side with no link between them. Which
   * of them a row uses is decided by whoever fills it, and any left unset return null.
   */
  private String MONEY;
  private String ADDMONEY;
  private String GIFTMONEY;
  private String EXPENDMONEY;
  /**
   * PAYTYPENAME and EMPNAME are names, not IDs, so grouping rows by them depends on the exact
   * spelling of the text.
   */
  private String PAYTYPENAME;
  private String EMPNAME;
  private String REMARK;

  public String getBILLID() {
    return BILLID;
  }

  public void setBILLID(String BILLID) {
    this.BILLID = BILLID;
  }

  public String getBILLNO() {
    return BILLNO;
  }

  public void setBILLNO(String BILLNO) {
    this.BILLNO = BILLNO;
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

  public String getDATESTR() {
    return DATESTR;
  }

  public void setDATESTR(String DATESTR) {
    this.DATESTR = DATESTR;
  }

  public String getVIPNAME() {
    return VIPNAME;
  }

  public void setVIPNAME(String VIPNAME) {
    this.VIPNAME = VIPNAME;
  }

  public String getITEMNAME() {
    return ITEMNAME;
  }

  public void setITEMNAME(String ITEMNAME) {
    this.ITEMNAME = ITEMNAME;
  }

  public String getMONEY() {
    return MONEY;
  }

  public void setMONEY(String MONEY) {
    this.MONEY = MONEY;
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

  public String getEXPENDMONEY() {
    return EXPENDMONEY;
  }

  public void setEXPENDMONEY(String EXPENDMONEY) {
    this.EXPENDMONEY = EXPENDMONEY;
  }

  public String getPAYTYPENAME() {
    return PAYTYPENAME;
  }

  public void setPAYTYPENAME(String PAYTYPENAME) {
    this.PAYTYPENAME = PAYTYPENAME;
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
