/*
 * A Serializable coupon record of five strings with plain getters and setters.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 优惠券
 */
public class YHQNewBean implements Serializable {

  private String ID;
  private String NAME;
  private String COUPONCODE;
  /**
   * MONEY is text, so any arithmetic with it needs parsing first; for example, taking "10" from 50
   * leaves 40 only after the string is converted.
   */
  private String MONEY;
  /**
   * INVALIDDATE is plain text, so an expiry check must parse it. String comparison gives the right
   * order only for one fixed zero-padded format.
   */
  private String INVALIDDATE;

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

  public String getCOUPONCODE() {
    return COUPONCODE;
  }

  public void setCOUPONCODE(String COUPONCODE) {
    this.COUPONCODE = COUPONCODE;
  }

  public String getMONEY() {
    return MONEY;
  }

  public void setMONEY(String MONEY) {
    this.MONEY = MONEY;
  }

  public String getINVALIDDATE() {
    return INVALIDDATE;
  }

  public void setINVALIDDATE(String INVALIDDATE) {
    this.INVALIDDATE = INVALIDDATE;
  }
}
