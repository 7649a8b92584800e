/*
 * Holds one record as thirty-four fields, with matching getters and setters that store and return
 * values unchanged, plus a toString for readable output. Nothing here computes, validates or links
 * fields, so agreement between related values such as LEVELID and LEVELNAME depends on whoever
 * fills the bean. As a Serializable value it can be passed whole between components.
 */
package cyrezo.apk.javabean.wode;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields and methods. Adding,
 * removing or renaming any of them changes that value and stops older serialized instances from
 * loading.
 */
public class JZFSBean implements Serializable {

  /**
   * Apart from SEX and ISUSEPASSWD, every field is a String that stays null until its setter runs.
   * Any numeric use of a value means parsing on the caller's side, including handling null.
   */
  private String INTEGRAL;
  private String CREATEDATE;
  private String LEVELID;
  private String ADDRESS;
  private String ISFOREVER;
  private String CODE;
  private String VIPFLAG;
  private String PAYCOUNT;
  private String MONEY;
  private String VERSION;
  private String ID;
  private String REMARK;
  private String INVALIDDATE;

  private String STATUS;
  private String BIRTHDATE;
  private String COUPONNUM;
  private String SHOPID;
  private String MOBILENO;

  private String NAME;
  private String EMAIL;
  private String WECHAT;
  private String IMAGEURL;//头像地址(小)
  private String COMPANYID;
  private String LEVELNAME;//会员等级名称，会员方案中的名称

  private String PASSWORD;
  private String RATE;
  private String DISCOUNTNAME;//会员方案中折扣名称（可为空）
  private String QQ;
  /**
   * As a primitive it defaults to 0, so a bean whose SEX was never set reads as the 0 case rather
   * than as unknown.
   */
  private int SEX;//性别: 0-男，1-女
  private String WRITETIME;
  private String OPENID;//微信 openid
  private String OWEMONEY;  //欠款

  /**
   * Defaults to false when never set, like any boolean field.
   */
  private boolean ISUSEPASSWD;  //是否启用密码验证付款

  public String getOWEMONEY() {
    return OWEMONEY;
  }

  public void setOWEMONEY(String OWEMONEY) {
    this.OWEMONEY = OWEMONEY;
  }

  /**
   * Uses the is prefix that bean conventions give boolean getters, so the property name seen by
   * bean tools is ISUSEPASSWD.
   */
  public boolean isISUSEPASSWD() {
    return ISUSEPASSWD;
  }

  public void setISUSEPASSWD(boolean ISUSEPASSWD) {
    this.ISUSEPASSWD = ISUSEPASSWD;
  }

  public String getCOUPONNUM() {
    return COUPONNUM;
  }


  public void setCOUPONNUM(String COUPONNUM) {
    this.COUPONNUM = COUPONNUM;
  }


  public String getNAME() {
    return NAME;
  }


  public void setNAME(String NAME) {
    this.NAME = NAME;
  }


  public String getBIRTHDATE() {
    return BIRTHDATE;
  }


  public void setBIRTHDATE(String BIRTHDATE) {
    this.BIRTHDATE = BIRTHDATE;
  }


  public String getLEVELID() {
    return LEVELID;
  }


  public void setLEVELID(String LEVELID) {
    this.LEVELID = LEVELID;
  }


  public String getADDRESS() {
    return ADDRESS;
  }


  public void setADDRESS(String ADDRESS) {
    this.ADDRESS = ADDRESS;
  }


  public String getINVALIDDATE() {
    return INVALIDDATE;
  }


  public void setINVALIDDATE(String INVALIDDATE) {
    this.INVALIDDATE = INVALIDDATE;
  }


  public String getREMARK() {
    return REMARK;
  }


  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }


  public String getSTATUS() {
    return STATUS;
  }


  public void setSTATUS(String STATUS) {
    this.STATUS = STATUS;
  }


  public String getISFOREVER() {
    return ISFOREVER;
  }


  public void setISFOREVER(String ISFOREVER) {
    this.ISFOREVER = ISFOREVER;
  }


  public String getCREATEDATE() {
    return CREATEDATE;
  }


  public void setCREATEDATE(String CREATEDATE) {
    this.CREATEDATE = CREATEDATE;
  }


  public String getVERSION() {
    return VERSION;
  }


  public void setVERSION(String VERSION) {
    this.VERSION = VERSION;
  }


  public String getINTEGRAL() {
    return INTEGRAL;
  }


  public void setINTEGRAL(String INTEGRAL) {
    this.INTEGRAL = INTEGRAL;
  }


  public String getMONEY() {
    return MONEY;
  }


  public void setMONEY(String MONEY) {
    this.MONEY = MONEY;
  }


  public String getPAYCOUNT() {
    return PAYCOUNT;
  }


  public void setPAYCOUNT(String PAYCOUNT) {
    this.PAYCOUNT = PAYCOUNT;
  }


  public String getVIPFLAG() {
    return VIPFLAG;
  }


  public void setVIPFLAG(String VIPFLAG) {
    this.VIPFLAG = VIPFLAG;
  }


  public String getSHOPID() {
    return SHOPID;
  }


  public void setSHOPID(String SHOPID) {
    this.SHOPID = SHOPID;
  }


  public String getID() {
    return ID;
  }


  public void setID(String ID) {
    this.ID = ID;
  }


  public String getMOBILENO() {
    return MOBILENO;
  }


  public void setMOBILENO(String MOBILENO) {
    this.MOBILENO = MOBILENO;
  }


  public String getEMAIL() {
    return EMAIL;
  }


  public void setEMAIL(String EMAIL) {
    this.EMAIL = EMAIL;
  }


  public String getWECHAT() {
    return WECHAT;
  }

  public int getSEX() {
    return SEX;
  }

  public void setSEX(int SEX) {
    this.SEX = SEX;
  }

  public void setWECHAT(String WECHAT) {
    this.WECHAT = WECHAT;
  }

  public String getCOMPANYID() {
    return COMPANYID;
  }

  public void setCOMPANYID(String COMPANYID) {
    this.COMPANYID = COMPANYID;
  }

  public String getCODE() {
    return CODE;
  }

  public void setCODE(String CODE) {
    this.CODE = CODE;
  }

  /**
   * Prints 23 of the fields. IMAGEURL, LEVELNAME, PASSWORD, RATE, DISCOUNTNAME, QQ, WRITETIME,
   * OPENID, OWEMONEY, ISUSEPASSWD and DEPOSITMONEY are left out, so output built from it never
   * shows them. Unset strings appear as the text null, and SEX is read through its getter.
   */
  @Override
  public String toString() {
    return "JZFSBean [COUPONNUM=" + COUPONNUM + ", NAME=" + NAME
        + ", BIRTHDATE=" + BIRTHDATE + ", LEVELID=" + LEVELID + ", ADDRESS="
        + ADDRESS + ", INVALIDDATE=" + INVALIDDATE + ", REMARK=" + REMARK
        + ", STATUS=" + STATUS + ", ISFOREVER=" + ISFOREVER
        + ", CREATEDATE=" + CREATEDATE + ", VERSION=" + VERSION + ", INTEGRAL="
        + INTEGRAL + ", MONEY=" + MONEY + ", PAYCOUNT=" + PAYCOUNT
        + ", VIPFLAG=" + VIPFLAG + ", SEX=" + getSEX() + ", SHOPID=" + SHOPID + ", ID=" + ID
        + ", MOBILENO=" + MOBILENO + ", EMAIL=" + EMAIL + ", WECHAT="
        + WECHAT + ", COMPANYID=" + COMPANYID + ", CODE=" + CODE + "]";
  }

  public String getIMAGEURL() {
    return IMAGEURL;
  }

  public void setIMAGEURL(String IMAGEURL) {
    this.IMAGEURL = IMAGEURL;
  }

  public String getDISCOUNTNAME() {
    return DISCOUNTNAME;
  }

  public void setDISCOUNTNAME(String DISCOUNTNAME) {
    this.DISCOUNTNAME = DISCOUNTNAME;
  }

  public String getDEPOSITMONEY() {
    return DEPOSITMONEY;
  }

  public void setDEPOSITMONEY(String DEPOSITMONEY) {
    this.DEPOSITMONEY = DEPOSITMONEY;
  }


  /**
   * Declared below the accessors that use it, which Java allows because field order inside a class
   * does not limit where a field can be used. It is still part of the serialized state and, like
   * the other strings, null until set.
   */
  private String DEPOSITMONEY;//会员方案中押金
  public String getRATE() {
    return RATE;
  }


  public void setRATE(String RATE) {
    this.RATE = RATE;
  }


  public String getQQ() {
    return QQ;
  }


  public void setQQ(String QQ) {
    this.QQ = QQ;
  }


  public String getPASSWORD() {
    return PASSWORD;
  }


  public void setPASSWORD(String PASSWORD) {
    this.PASSWORD = PASSWORD;
  }


  public String getWRITETIME() {
    return WRITETIME;
  }


  public void setWRITETIME(String WRITETIME) {
    this.WRITETIME = WRITETIME;
  }


  public String getOPENID() {
    return OPENID;
  }


  public void setOPENID(String OPENID) {
    this.OPENID = OPENID;
  }


  public String getLEVELNAME() {
    return LEVELNAME;
  }


  public void setLEVELNAME(String LEVELNAME) {
    this.LEVELNAME = LEVELNAME;
  }
}
