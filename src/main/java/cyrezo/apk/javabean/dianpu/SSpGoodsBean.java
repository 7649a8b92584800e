/*
 * Represents one editable goods line that sorts by RN and equals another line only when their id
 * strings match. Because equals and hashCode use only id, List.indexOf, contains and remove find a
 * line by id whatever its price, count or discount, and a HashSet holds at most one line per id.
 * compareTo and equals use different fields. A TreeSet or TreeMap of these would treat lines with
 * the same RN as duplicates and drop them, so keep lines in a List.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 结账页的一行商品。按 RN（原始顺序）排序；id 为账单商品行ID，相同即同一行，
 * 所以改过的副本传回后能替换原来那一行。
 * price 为原价，tempPrice 为修改后的价格（未改时等于原价），localZK 为折扣。
 */
public class SSpGoodsBean implements Serializable, Comparable<SSpGoodsBean> {

  private String id;
  private String goodsId;
  private String sizeId;
  private String name;
  private String guige;
  private String price;
  private String tempPrice;
  private float sellerNum;
  private float localZK;
  private String remark;
  private int RN;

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

  public String getSizeId() {
    return sizeId;
  }

  public void setSizeId(String sizeId) {
    this.sizeId = sizeId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getGuige() {
    return guige;
  }

  public void setGuige(String guige) {
    this.guige = guige;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getTempPrice() {
    // Falls back to price while tempPrice is null. With price "20" and tempPrice never set it
    // returns "20"; after setTempPrice("18") it returns "18"; setTempPrice(null) goes back to
    // "20". An empty string is returned as is, not replaced by price.
    return tempPrice == null ? price : tempPrice;
  }

  public void setTempPrice(String tempPrice) {
    this.tempPrice = tempPrice;
  }

  public float getSellerNum() {
    return sellerNum;
  }

  public void setSellerNum(float sellerNum) {
    this.sellerNum = sellerNum;
  }

  public float getLocalZK() {
    return localZK;
  }

  public void setLocalZK(float localZK) {
    this.localZK = localZK;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public int getRN() {
    return RN;
  }

  public void setRN(int RN) {
    this.RN = RN;
  }

  @Override
  public int compareTo(SSpGoodsBean o) {
    // Integer.compare avoids the overflow that RN - o.RN could hit with large values of opposite
    // sign. Lines with equal RN compare as 0 and keep their relative order under a stable sort
    // such as Collections.sort.
    return Integer.compare(RN, o.RN);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (!(o instanceof SSpGoodsBean)) {
      return false;
    }
    String otherId = ((SSpGoodsBean) o).id;
    // Two lines whose id is null count as equal, so a HashSet keeps only one of them and indexOf
    // finds the first.
    return id == null ? otherId == null : id.equals(otherId);
  }

  @Override
  public int hashCode() {
    // Agrees with equals: a null id hashes to 0, and otherwise the id's own hash is used. Changing
    // id after the line is put in a HashSet or HashMap leaves it in the wrong bucket.
    return id == null ? 0 : id.hashCode();
  }
}
