/*
 * One industry entry, an ID and a NAME with a getter and setter each; it is Serializable, so it
 * can be put into an Intent extra.
 */
package cyrezo.apk.javabean.wode;

import java.io.Serializable;

/**
 * 行业
 */
public class HyBean implements Serializable {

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
