/*
 * Carries a desk's ID, NAME and CODE together with a bill reference and an add-on flag, as a
 * Serializable bean with plain accessors.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 桌台与点单信息，isJC 1 为加菜
 */
public class DianDanBean implements Serializable {

  private String ID;
  private String NAME;
  private String CODE;
  private String billId;
  /**
   * billType is a String here, while NotesConfigurationBean keeps BILLTYPE as an int, so the value
   * needs converting when it passes between them.
   */
  private String billType;
  /**
   * isJC is a primitive int and reads 0 when never set, so an unset flag looks the same as an
   * explicit 0, not 1.
   */
  private int isJC;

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

  public String getCODE() {
    return CODE;
  }

  public void setCODE(String CODE) {
    this.CODE = CODE;
  }

  public String getBillId() {
    return billId;
  }

  public void setBillId(String billId) {
    this.billId = billId;
  }

  public String getBillType() {
    return billType;
  }

  public void setBillType(String billType) {
    this.billType = billType;
  }

  public int getIsJC() {
    return isJC;
  }

  public void setIsJC(int isJC) {
    this.isJC = isJC;
  }
}
