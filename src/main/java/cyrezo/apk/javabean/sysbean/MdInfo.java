/*
 * Holds one shop from the login answer, with a getter and setter per field; it is Serializable, so
 * it can be put into an Intent extra.
 */
package cyrezo.apk.javabean.sysbean;

import java.io.Serializable;

/**
 * 登录返回的门店信息
 */
public class MdInfo implements Serializable {

  private String ID;
  private String NAME;
  private String ADDRESS;
  private String TEL;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  /**
   * The shop's ID, under the name the report requests use.
   */
  public String getSHOPID() {
    // This getter has no field of its own and reads ID, so setID changes both getters.
    return ID;
  }

  public String getNAME() {
    return NAME;
  }

  public void setNAME(String NAME) {
    this.NAME = NAME;
  }

  public String getADDRESS() {
    return ADDRESS;
  }

  public void setADDRESS(String ADDRESS) {
    this.ADDRESS = ADDRESS;
  }

  public String getTEL() {
    return TEL;
  }

  public void setTEL(String TEL) {
    this.TEL = TEL;
  }
}
