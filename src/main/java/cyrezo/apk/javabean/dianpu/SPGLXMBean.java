/*
 * A Serializable pair of ID and NAME strings with no equals override, so two instances with the
 * same ID are still distinct objects in lists and sets.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 商品分类
 */
public class SPGLXMBean implements Serializable {

  private String ID;
  private String NAME;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getNAME() {
    return NAME;
  }

  public void setNAME(String NAME) {
    this.NAME = NAME;
  }
}
