/*
 * One purchase option for the advanced edition, kept as text fields with a getter and setter each.
 * PRICE is text as well, so it must be parsed before any arithmetic. The class is Serializable, so
 * it can be put into an Intent extra.
 */
package cyrezo.apk.javabean.wode;

import java.io.Serializable;

/**
 * 高级版购买信息
 */
public class PurchBean implements Serializable {

  private String ID;
  private String NAME;
  private String PRICE;
  private String REMARK;
  private String TYPE;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getNAME() {
    return NAME;
  }

  public void setNAME(String NAME) {
    this.NAME = NAME;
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

  public String getTYPE() {
    return TYPE;
  }

  public void setTYPE(String TYPE) {
    this.TYPE = TYPE;
  }
}
