/*
 * A time range held as strings and Serializable; unlike CzCount, the values must be parsed before
 * numeric use.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 报表筛选时间（毫秒）
 */
public class FilterBean implements Serializable {

  /**
   * Both fields are null until set.
   */
  private String beginDate;
  private String endDate;

  public String getBeginDate() {
    return beginDate;
  }

  public void setBeginDate(String beginDate) {
    this.beginDate = beginDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }
}
