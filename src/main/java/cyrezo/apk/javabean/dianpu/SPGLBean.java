/*
 * Holds one goods item together with its size list and a count that the client edits. It is
 * Serializable, so every element of SIZELIST must be Serializable too, which GuiGeListBean is.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;
import java.util.List;

/**
 * 商品，SIZELIST 为规格，sellerNum 为点单数量
 */
public class SPGLBean implements Serializable {

  private String ID;
  private String CODE;
  private String NAME;
  private String TYPEID;
  private String TYPENAME;
  private String BARCODE;
  private String PRICE;
  private String REMARK;
  /**
   * SIZECOUNT is stored apart from SIZELIST and is never checked against the list's size, so code
   * that decides whether to show sizes cannot assume the two agree.
   */
  private int SIZECOUNT;
  /**
   * sellerNum is a float, so fractional counts such as 0.5 can be stored. It reads 0 until set.
   */
  private float sellerNum;
  /**
   * Null until set. The getter returns the stored list itself, so changing that list changes this
   * item's sizes.
   */
  private List<GuiGeListBean> SIZELIST;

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

  public String getPRICE() {
    return PRICE;
  }

  public void setPRICE(String PRICE) {
    this.PRICE = PRICE;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }

  public int getSIZECOUNT() {
    return SIZECOUNT;
  }

  public void setSIZECOUNT(int SIZECOUNT) {
    this.SIZECOUNT = SIZECOUNT;
  }

  public float getSellerNum() {
    return sellerNum;
  }

  public void setSellerNum(float sellerNum) {
    this.sellerNum = sellerNum;
  }

  public List<GuiGeListBean> getSIZELIST() {
    return SIZELIST;
  }

  public void setSIZELIST(List<GuiGeListBean> SIZELIST) {
    this.SIZELIST = SIZELIST;
  }
}
