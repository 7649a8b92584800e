/*
 * A data holder for one detail row shared by several kinds of record. All values are strings with
 * plain accessors, and the class is Serializable so a row can travel inside ParameterBean. Which
 * fields are filled depends on the record, so any of them may be null.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 当日营业额、会员消费、支出、充值明细
 */
public class BalanceTurnOverBean implements Serializable {

  private String BILLID;
  private String SHOPID;
  private String SHOPNAME;
  private String FDATE;
  private String ITEMNAME;
  /**
   * Unlike BalancePayBean, this row carries MONEY and SUMMONEY as well as ADDMONEY and GIFTMONEY.
   * The bean does not relate these four values; it only stores what it is given.
   */
  private String MONEY;
  private String ADDMONEY;
  private String GIFTMONEY;
  private String SUMMONEY;
  /**
   * The payment method is held by name only, with no id field, unlike PayListBean.
   */
  private String PAYTYPENAME;
  /**
   * EMPNAME and SALEEMPNAME are two separate staff names stored side by side.
   */
  private String EMPNAME;
  private String SALEEMPNAME;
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

  public String getSUMMONEY() {
    return SUMMONEY;
  }

  public void setSUMMONEY(String SUMMONEY) {
    this.SUMMONEY = SUMMONEY;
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

  public String getSALEEMPNAME() {
    return SALEEMPNAME;
  }

  public void setSALEEMPNAME(String SALEEMPNAME) {
    this.SALEEMPNAME = SALEEMPNAME;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }
}
