/*
 * A time range held as two long millisecond values, Serializable so it can be passed inside
 * ParameterBean.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 统计时间段（毫秒）
 */
public class CzCount implements Serializable {

  /**
   * Both fields default to 0 when unset.
   */
  private long beginDate;
  private long endDate;

  public long getBeginDate() {
    return beginDate;
  }

  public void setBeginDate(long beginDate) {
    this.beginDate = beginDate;
  }

  public long getEndDate() {
    return endDate;
  }

  public void setEndDate(long endDate) {
    this.endDate = endDate;
  }
}
