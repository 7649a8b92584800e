/*
 * Only the name is stored here, and no image data is held.
 */
package cyrezo.apk.javabean.wode;

/**
 * 轮播图文件
 */
public class ImageBean {

  private String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
