/*
 * Holds the header of one open bill: desk, guest count, order type, member, discount, amounts and
 * takeaway contact. It has twenty-three String fields with plain getters and setters, and no field
 * is derived from another. Unlike JZListBean and DianDanBean it does not implement Serializable,
 * so it cannot go through Java object serialization as is. Because every field is text, numeric
 * and flag values must be parsed or compared as strings by the caller.
 */
package cyrezo.apk.javabean.dianpu;

/**
 * 账单信息，BILLTYPE 0 堂食 1 外卖
 */
public class ZhuoTaiInfo {

  private String BILLID;
  /**
   * BILLTYPE is text here, so test it with "1".equals(getBILLTYPE()). That returns false rather
   * than throwing when the field is unset. NotesConfigurationBean holds its BILLTYPE as an int.
   */
  private String BILLTYPE;
  private String FNO;
  /**
   * DESKID, DESKCODE and DESKNAME are three independent strings and nothing keeps them consistent,
   * so a desk change needs all three set.
   */
  private String DESKID;
  private String DESKCODE;
  private String DESKNAME;
  private String PLAYERQTY;
  /**
   * ORDERTYPEID and ORDERTYPENAME are likewise set separately, and changing one leaves the other
   * as it was.
   */
  private String ORDERTYPEID;
  private String ORDERTYPENAME;
  private String WRITETIME;
  /**
   * VIPID, VIPCODE, VIPNAME, OPENID and INTEGRAL each return null until set, so code that shows
   * member details must handle null for any of them.
   */
  private String VIPID;
  private String VIPCODE;
  private String VIPNAME;
  private String OPENID;
  private String INTEGRAL;
  private String DISCOUNTNAME;
  /**
   * DISCOUNTNAME and DISCOUNTRATE are independent, so applying a chosen discount means setting
   * both. DISCOUNTRATE must be parsed before use.
   */
  private String DISCOUNTRATE;
  /**
   * FAVORMONEY and OTHERMONEY are separate strings and no total is formed here. Any payable amount
   * is computed by the caller after parsing both.
   */
  private String FAVORMONEY;
  private String OTHERMONEY;
  private String REMARK;
  /**
   * CUSTOMERNAME, CUSTOMERPHONE and ADDRESS are plain text, and the phone number has no format
   * check.
   */
  private String CUSTOMERNAME;
  private String CUSTOMERPHONE;
  private String ADDRESS;

  public String getBILLID() {
    return BILLID;
  }

  public void setBILLID(String BILLID) {
    this.BILLID = BILLID;
  }

  public String getBILLTYPE() {
    return BILLTYPE;
  }

  public void setBILLTYPE(String BILLTYPE) {
    this.BILLTYPE = BILLTYPE;
  }

  public String getFNO() {
    return FNO;
  }

  public void setFNO(String FNO) {
    this.FNO = FNO;
  }

  public String getDESKID() {
    return DESKID;
  }

  public void setDESKID(String DESKID) {
    this.DESKID = DESKID;
  }

  public String getDESKCODE() {
    return DESKCODE;
  }

  public void setDESKCODE(String DESKCODE) {
    this.DESKCODE = DESKCODE;
  }

  public String getDESKNAME() {
    return DESKNAME;
  }

  public void setDESKNAME(String DESKNAME) {
    this.DESKNAME = DESKNAME;
  }

  public String getPLAYERQTY() {
    return PLAYERQTY;
  }

  public void setPLAYERQTY(String PLAYERQTY) {
    this.PLAYERQTY = PLAYERQTY;
  }

  public String getORDERTYPEID() {
    return ORDERTYPEID;
  }

  public void setORDERTYPEID(String ORDERTYPEID) {
    this.ORDERTYPEID = ORDERTYPEID;
  }

  public String getORDERTYPENAME() {
    return ORDERTYPENAME;
  }

  public void setORDERTYPENAME(String ORDERTYPENAME) {
    this.ORDERTYPENAME = ORDERTYPENAME;
  }

  public String getWRITETIME() {
    return WRITETIME;
  }

  public void setWRITETIME(String WRITETIME) {
    this.WRITETIME = WRITETIME;
  }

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

  public String getOPENID() {
    return OPENID;
  }

  public void setOPENID(String OPENID) {
    this.OPENID = OPENID;
  }

  public String getINTEGRAL() {
    return INTEGRAL;
  }

  public void setINTEGRAL(String INTEGRAL) {
    this.INTEGRAL = INTEGRAL;
  }

  public String getDISCOUNTNAME() {
    return DISCOUNTNAME;
  }

  public void setDISCOUNTNAME(String DISCOUNTNAME) {
    this.DISCOUNTNAME = DISCOUNTNAME;
  }

  public String getDISCOUNTRATE() {
    return DISCOUNTRATE;
  }

  public void setDISCOUNTRATE(String DISCOUNTRATE) {
    this.DISCOUNTRATE = DISCOUNTRATE;
  }

  public String getFAVORMONEY() {
    return FAVORMONEY;
  }

  public void setFAVORMONEY(String FAVORMONEY) {
    this.FAVORMONEY = FAVORMONEY;
  }

  public String getOTHERMONEY() {
    return OTHERMONEY;
  }

  public void setOTHERMONEY(String OTHERMONEY) {
    this.OTHERMONEY = OTHERMONEY;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }

  public String getCUSTOMERNAME() {
    return CUSTOMERNAME;
  }

  public void setCUSTOMERNAME(String CUSTOMERNAME) {
    this.CUSTOMERNAME = CUSTOMERNAME;
  }

  public String getCUSTOMERPHONE() {
    return CUSTOMERPHONE;
  }

  public void setCUSTOMERPHONE(String CUSTOMERPHONE) {
    this.CUSTOMERPHONE = CUSTOMERPHONE;
  }

  public String getADDRESS() {
    return ADDRESS;
  }

  public void setADDRESS(String ADDRESS) {
    this.ADDRESS = ADDRESS;
  }
}
