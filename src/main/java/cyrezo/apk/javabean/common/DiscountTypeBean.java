/*
 * Holds a discount choice's ID, NAME and RATE as Serializable strings. Because RATE stays text, a
 * caller applying it must parse it and decide what an absent or malformed value means.
 */
package cyrezo.apk.javabean.common;

import java.io.Serializable;

/**
 * 折扣类型，RATE 如 0.9
 */
public class DiscountTypeBean implements Serializable {

  private String ID;
  private String NAME;
  private String RATE;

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

  public String getRATE() {
    return RATE;
  }

  public void setRATE(String RATE) {
    this.RATE = RATE;
  }
}
