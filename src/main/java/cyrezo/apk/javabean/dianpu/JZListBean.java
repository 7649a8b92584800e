/*
 * Holds one open bill row as eight Serializable string fields with plain getters and setters.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 待结账单，BILLTYPE 1 为外卖
 */
public class JZListBean implements Serializable {

  private String BILLID;
  private String BILLNO;
  /**
   * BILLTYPE is a String here, unlike the int in NotesConfigurationBean, so compare it as text,
   * such as "1".equals(getBILLTYPE()), which returns false rather than throwing when it is unset.
   */
  private String BILLTYPE;
  private String DESKID;
  private String DESKNAME;
  /**
   * PLAYERQTY and TOTALMONEY are text and must be parsed before any sum across rows.
   */
  private String PLAYERQTY;
  private String TOTALMONEY;
  /**
   * WRITETIME is plain text. Ordering rows by it gives string order, which follows time only for a
   * fixed zero-padded format.
   */
  private String WRITETIME;

  public String getBILLID() {
    return BILLID;
  }

  public void setBILLID(String BILLID) {
    this.BILLID = BILLID;
  }

  public String getBILLNO() {
    return BILLNO;
  }

  public void setBILLNO(String BILLNO) {
    this.BILLNO = BILLNO;
  }

  public String getBILLTYPE() {
    return BILLTYPE;
  }

  public void setBILLTYPE(String BILLTYPE) {
    this.BILLTYPE = BILLTYPE;
  }

  public String getDESKID() {
    return DESKID;
  }

  public void setDESKID(String DESKID) {
    this.DESKID = DESKID;
  }

  public String getDESKNAME() {
    return DESKNAME;
  }

  public void setDESKNAME(String DESKNAME) {
    this.DESKNAME = DESKNAME;
  }

  public String getPLAYERQTY() {
    return PLAYERQTY;
  }

  public void setPLAYERQTY(String PLAYERQTY) {
    this.PLAYERQTY = PLAYERQTY;
  }

  public String getTOTALMONEY() {
    return TOTALMONEY;
  }

  public void setTOTALMONEY(String TOTALMONEY) {
    this.TOTALMONEY = TOTALMONEY;
  }

  public String getWRITETIME() {
    return WRITETIME;
  }

  public void setWRITETIME(String WRITETIME) {
    this.WRITETIME = WRITETIME;
  }
}
