/*
 * Assigns each of twenty-one names a distinct int constant, numbered 0 to 20 in the alphabetical
 * order of the names. The class has no behaviour, so any code keyed on these values depends only
 * on each name keeping its number.
 */
package cyrezo.apk;

public class BR {
  /**
   * _all takes 0, ahead of every named entry.
   */
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int bean = 2;
  public static final int cardBean = 3;
  public static final int clickListener = 4;
  public static final int field = 5;
  public static final int fragment = 6;
  public static final int horizontalAdapter = 7;
  public static final int horizontalLayoutManager = 8;
  public static final int itemDecoration = 9;
  public static final int layoutManager = 10;
  public static final int listener = 11;
  public static final int loadMoreListener = 12;
  public static final int onLoadListener = 13;
  public static final int onLoadMoreListener = 14;
  public static final int onRefreshListener = 15;
  public static final int onclick = 16;
  public static final int presenter = 17;
  public static final int qTY = 18;
  public static final int refreshListener = 19;
  public static final int shopName = 20;
}
