/*
 * A Serializable holder for one payment method with four string fields, so it can be passed
 * between screens.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;

/**
 * 支付方式
 */
public class ChoosePayModeBean implements Serializable {

  private String ID;
  private String NAME;
  /**
   * ISSYS and STATUS are strings, not booleans, so callers must compare their text values.
   */
  private String ISSYS;
  private String STATUS;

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

  public String getISSYS() {
    return ISSYS;
  }

  public void setISSYS(String ISSYS) {
    this.ISSYS = ISSYS;
  }

  public String getSTATUS() {
    return STATUS;
  }

  public void setSTATUS(String STATUS) {
    this.STATUS = STATUS;
  }
}
