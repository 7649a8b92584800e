/*
 * One permission, given as an ID and a NAME. ID is text, so SYSQXConfig.hasQX compares it as a
 * string.
 */
package cyrezo.apk.javabean.sysbean;

/**
 * 用户权限，ID 为权限编号（如 625 点单）
 */
public class SYSQXBean {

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
