/*
 * Carries one summary row as string fields and orders such rows from largest to smallest by a
 * numeric reading of QTY or MONEY. The sort key comes from the static comparableType, which is
 * shared by every instance and every thread. It must therefore be set before the sort runs, and
 * reset() returns it to 0.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 营业汇总：按日的行（DateStr、MONEY、GAINMONEY）和销售详情的商品行（GOODSNAME、QTY、MONEY）。
 * comparableType 0 按数量、1 按金额从大到小排序
 */
public class SummaryOfOperationsGoodBean implements Serializable, Comparable<SummaryOfOperationsGoodBean> {

  private String DateStr;
  private String GOODSNAME;
  private String QTY;
  private String MONEY;
  private String GAINMONEY;

  public static int comparableType = 0;

  public static void reset() {
    comparableType = 0;
  }

  public String getDateStr() {
    return DateStr;
  }

  public void setDateStr(String DateStr) {
    this.DateStr = DateStr;
  }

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

  public String getGAINMONEY() {
    return GAINMONEY;
  }

  public void setGAINMONEY(String GAINMONEY) {
    this.GAINMONEY = GAINMONEY;
  }

  @Override
  public int compareTo(SummaryOfOperationsGoodBean o) {
    // The arguments are swapped to get descending order. With this QTY "5" and o.QTY "3",
    // Float.compare(3, 5) returns -1, so this row comes first. Any comparableType other than 0
    // selects MONEY.
    return comparableType == 0 ? Float.compare(toFloat(o.QTY), toFloat(QTY))
        : Float.compare(toFloat(o.MONEY), toFloat(MONEY));
  }

  /**
   * Float.parseFloat throws on null, empty or non-numeric text. The catch turns all of these into
   * 0, so such rows sort with the zero values instead of failing the sort.
   */
  private static float toFloat(String s) {
    try {
      return Float.parseFloat(s);
    } catch (Exception e) {
      return 0;
    }
  }
}
