/*
 * Holds one size option as ID, SIZENAME and PRICE strings. It implements Serializable so that
 * SPGLBean, which holds a list of these, can be serialized with its list.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 商品规格
 */
public class GuiGeListBean implements Serializable {

  private String ID;
  private String SIZENAME;
  private String PRICE;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getSIZENAME() {
    return SIZENAME;
  }

  public void setSIZENAME(String SIZENAME) {
    this.SIZENAME = SIZENAME;
  }

  public String getPRICE() {
    return PRICE;
  }

  public void setPRICE(String PRICE) {
    this.PRICE = PRICE;
  }
}
