/*
 * A group header row for a multi-type list, filled through the constructor. The adapter reads
 * getItemType to choose the header layout.
 */
package cyrezo.apk.javabean.baobiao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分组标题（列表类型 2），show 为是否显示
 */
public class BillDetailItemTitleBean implements MultiItemEntity {

  private String title;
  /**
   * This class only stores the flag and does not act on it; the adapter does.
   */
  private boolean show;

  public BillDetailItemTitleBean(String title, boolean show) {
    this.title = title;
    this.show = show;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isShow() {
    return show;
  }

  public void setShow(boolean show) {
    this.show = show;
  }

  @Override
  public int getItemType() {
    return 2;
  }
}
