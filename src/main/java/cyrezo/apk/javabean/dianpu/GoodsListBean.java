/*
 * Holds one bill item line, with price, quantity and discount as strings, plain accessors and no
 * checks. It is not Serializable.
 */
package cyrezo.apk.javabean.dianpu;

/**
 * 账单商品
 */
public class GoodsListBean {

  private String ID;
  private String GOODSID;
  private String GOODSNAME;
  private String SIZENAME;
  /**
   * PRICE, QTY and DISCOUNT are text, while GoodsSendBean keeps the same kinds of values as double
   * and float. Converting a line for sending therefore means parsing each of them and choosing
   * what a null or malformed value becomes.
   */
  private String PRICE;
  private String QTY;
  private String DISCOUNT;
  private String REMARK;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getGOODSID() {
    return GOODSID;
  }

  public void setGOODSID(String GOODSID) {
    this.GOODSID = GOODSID;
  }

  public String getGOODSNAME() {
    return GOODSNAME;
  }

  public void setGOODSNAME(String GOODSNAME) {
    this.GOODSNAME = GOODSNAME;
  }

  public String getSIZENAME() {
    return SIZENAME;
  }

  public void setSIZENAME(String SIZENAME) {
    this.SIZENAME = SIZENAME;
  }

  public String getPRICE() {
    return PRICE;
  }

  public void setPRICE(String PRICE) {
    this.PRICE = PRICE;
  }

  public String getQTY() {
    return QTY;
  }

  public void setQTY(String QTY) {
    this.QTY = QTY;
  }

  public String getDISCOUNT() {
    return DISCOUNT;
  }

  public void setDISCOUNT(String DISCOUNT) {
    this.DISCOUNT = DISCOUNT;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }
}
