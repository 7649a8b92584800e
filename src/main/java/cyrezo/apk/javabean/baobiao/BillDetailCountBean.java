/*
 * A name/value pair for a multi-type list row; the constant from getItemType tells the adapter
 * which layout to use.
 */
package cyrezo.apk.javabean.baobiao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 消费统计项（列表类型 4，半宽）
 */
public class BillDetailCountBean implements MultiItemEntity {

  private String itemName;
  private String itemValue;

  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public String getItemValue() {
    return itemValue;
  }

  public void setItemValue(String itemValue) {
    this.itemValue = itemValue;
  }

  /**
   * The constant must stay distinct from the other row beans' types, 1 to 3.
   */
  @Override
  public int getItemType() {
    return 4;
  }
}
