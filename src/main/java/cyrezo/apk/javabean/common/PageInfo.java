/*
 * Holds a single int page size, which reads 0 until setPageSize is called.
 */
package cyrezo.apk.javabean.common;

public class PageInfo {

  private int PageSize;

  public int getPageSize() {
    return PageSize;
  }

  public void setPageSize(int PageSize) {
    this.PageSize = PageSize;
  }
}
