/*
 * Holds one item to send with typed numbers: a double price, float qty and discount, and an int
 * isCancel, each with a plain accessor.
 */
package cyrezo.apk.javabean.dianpu;

/**
 * 提交账单的商品
 */
public class GoodsSendBean {

  private String id;
  private String goodsId;
  private double price;
  private float qty;
  private float discount;
  /**
   * isCancel and the numeric fields are primitives that default to 0. A bean whose setters were
   * never called therefore carries price 0, qty 0, discount 0 and isCancel 0 rather than absent
   * values.
   */
  private int isCancel;
  private String remark;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getGoodsId() {
    return goodsId;
  }

  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public float getQty() {
    return qty;
  }

  public void setQty(float qty) {
    this.qty = qty;
  }

  public float getDiscount() {
    return discount;
  }

  public void setDiscount(float discount) {
    this.discount = discount;
  }

  public int getIsCancel() {
    return isCancel;
  }

  public void setIsCancel(int isCancel) {
    this.isCancel = isCancel;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
