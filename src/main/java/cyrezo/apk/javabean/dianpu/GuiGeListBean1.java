/*
 * Holds one size to send as sizeId, sizeName, price and purPrice strings. The names are camelCase,
 * unlike GuiGeListBean's upper-case fields, so copying between the two is done field by field, and
 * purPrice has no counterpart there. It is not Serializable.
 */
package cyrezo.apk.javabean.dianpu;

/**
 * 提交的商品规格
 */
public class GuiGeListBean1 {

  private String sizeId;
  private String sizeName;
  private String price;
  private String purPrice;

  public String getSizeId() {
    return sizeId;
  }

  public void setSizeId(String sizeId) {
    this.sizeId = sizeId;
  }

  public String getSizeName() {
    return sizeName;
  }

  public void setSizeName(String sizeName) {
    this.sizeName = sizeName;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getPurPrice() {
    return purPrice;
  }

  public void setPurPrice(String purPrice) {
    this.purPrice = purPrice;
  }
}
