/*
 * A plain holder for one goods line on a bill, with every field a string accessed through getters
 * and setters. Unlike the report beans it is not Serializable, so it cannot be put directly into
 * an intent as a Serializable extra.
 */
package cyrezo.apk.javabean.baobiao;

/**
 * 单据商品：PRICE 售价，GOODSPRICE 原价
 */
public class GoodsObjBean {

  private String ID;
  private String GOODSID;
  private String GOODSNAME;
  private String SIZENAME;
  /**
   * Both prices and QTY are strings, so any total or comparison must parse them first.
   */
  private String PRICE;
  private String GOODSPRICE;
  private String QTY;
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

  public String getGOODSPRICE() {
    return GOODSPRICE;
  }

  public void setGOODSPRICE(String GOODSPRICE) {
    this.GOODSPRICE = GOODSPRICE;
  }

  public String getQTY() {
    return QTY;
  }

  public void setQTY(String QTY) {
    this.QTY = QTY;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }
}
