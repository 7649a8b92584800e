/*
 * Holds one goods record as seventeen Serializable string fields with plain getters and setters.
 * Nothing is parsed or checked, so every numeric, flag and code value arrives as text and any
 * conversion is left to the caller. No serialVersionUID is declared, so changing the field set
 * breaks reading back copies serialized earlier.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 商品档案
 */
public class GuiGeBean implements Serializable {

  private String ID;
  private String CODE;
  private String NAME;
  private String UNITID;
  /**
   * TYPEID and TYPENAME are stored side by side without a link, so changing one does not update
   * the other.
   */
  private String TYPEID;
  private String TYPENAME;
  /**
   * BARCODE stays a String so leading zeros are kept. Parsing it as a number would drop them.
   */
  private String BARCODE;
  /**
   * STATUS is text, so any check against a code must compare exact strings, and null means it was
   * never set.
   */
  private String STATUS;
  /**
   * PRICE and PURPRICE are strings. Compute a margin only after parsing both; for example "12.5"
   * and "8" give 4.5.
   */
  private String PRICE;
  private String PURPRICE;
  private String REMARK;
  /**
   * ISGIFT is a string flag, not a boolean, so it must be tested by string comparison.
   * GIFTINTEGRAL is text as well.
   */
  private String ISGIFT;
  private String GIFTINTEGRAL;
  private String GOODSMODE;
  private String COMPANYID;
  private String DESCNO;
  /**
   * MINSTOCKNUMBER is text too. A stock check has to parse it and decide what a null or
   * non-numeric value means.
   */
  private String MINSTOCKNUMBER;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getCODE() {
    return CODE;
  }

  public void setCODE(String CODE) {
    this.CODE = CODE;
  }

  public String getNAME() {
    return NAME;
  }

  public void setNAME(String NAME) {
    this.NAME = NAME;
  }

  public String getUNITID() {
    return UNITID;
  }

  public void setUNITID(String UNITID) {
    this.UNITID = UNITID;
  }

  public String getTYPEID() {
    return TYPEID;
  }

  public void setTYPEID(String TYPEID) {
    this.TYPEID = TYPEID;
  }

  public String getTYPENAME() {
    return TYPENAME;
  }

  public void setTYPENAME(String TYPENAME) {
    this.TYPENAME = TYPENAME;
  }

  public String getBARCODE() {
    return BARCODE;
  }

  public void setBARCODE(String BARCODE) {
    this.BARCODE = BARCODE;
  }

  public String getSTATUS() {
    return STATUS;
  }

  public void setSTATUS(String STATUS) {
    this.STATUS = STATUS;
  }

  public String getPRICE() {
    return PRICE;
  }

  public void setPRICE(String PRICE) {
    this.PRICE = PRICE;
  }

  public String getPURPRICE() {
    return PURPRICE;
  }

  public void setPURPRICE(String PURPRICE) {
    this.PURPRICE = PURPRICE;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }

  public String getISGIFT() {
    return ISGIFT;
  }

  public void setISGIFT(String ISGIFT) {
    this.ISGIFT = ISGIFT;
  }

  public String getGIFTINTEGRAL() {
    return GIFTINTEGRAL;
  }

  public void setGIFTINTEGRAL(String GIFTINTEGRAL) {
    this.GIFTINTEGRAL = GIFTINTEGRAL;
  }

  public String getGOODSMODE() {
    return GOODSMODE;
  }

  public void setGOODSMODE(String GOODSMODE) {
    this.GOODSMODE = GOODSMODE;
  }

  public String getCOMPANYID() {
    return COMPANYID;
  }

  public void setCOMPANYID(String COMPANYID) {
    this.COMPANYID = COMPANYID;
  }

  public String getDESCNO() {
    return DESCNO;
  }

  public void setDESCNO(String DESCNO) {
    this.DESCNO = DESCNO;
  }

  public String getMINSTOCKNUMBER() {
    return MINSTOCKNUMBER;
  }

  public void setMINSTOCKNUMBER(String MINSTOCKNUMBER) {
    this.MINSTOCKNUMBER = MINSTOCKNUMBER;
  }
}
