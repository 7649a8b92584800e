/*
 * Carries one points-conversion option as five Serializable string fields with plain accessors.
 */
package cyrezo.apk.javabean.common;

import java.io.Serializable;

/**
 * 积分比例：MONEY 元 = INTEGRAL 积分，RATE = INTEGRAL / MONEY
 */
public class JFChooseBean implements Serializable {

  private String ID;
  private String NAME;
  /**
   * RATE is stored, not derived: setting MONEY or INTEGRAL does not update it. Whoever fills the
   * bean must keep the three consistent, for example MONEY "10" and INTEGRAL "1" go with RATE
   * "0.1".
   */
  private String RATE;
  private String MONEY;
  private String INTEGRAL;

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

  public String getMONEY() {
    return MONEY;
  }

  public void setMONEY(String MONEY) {
    this.MONEY = MONEY;
  }

  public String getINTEGRAL() {
    return INTEGRAL;
  }

  public void setINTEGRAL(String INTEGRAL) {
    this.INTEGRAL = INTEGRAL;
  }
}
