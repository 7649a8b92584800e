/*
 * A row for a multi-type list. getItemType returns a fixed type so the adapter picks this row's
 * layout, and the three string values are shown as given.
 */
package cyrezo.apk.javabean.baobiao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 会员消费最多的商品（列表类型 3）
 */
public class BillDetailBean implements MultiItemEntity {

  private String GOODSNAME;
  private String QTY;
  private String MONEY;

  public String getGOODSNAME() {
    return GOODSNAME;
  }

  public void setGOODSNAME(String GOODSNAME) {
    this.GOODSNAME = GOODSNAME;
  }

  public String getQTY() {
    return QTY;
  }

  public void setQTY(String QTY) {
    this.QTY = QTY;
  }

  public String getMONEY() {
    return MONEY;
  }

  public void setMONEY(String MONEY) {
    this.MONEY = MONEY;
  }

  /**
   * The constant must stay distinct from the types of the other row beans, which are 1, 2 and 4.
   */
  @Override
  public int getItemType() {
    return 3;
  }
}
