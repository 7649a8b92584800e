/*
 * Holds twelve String fields, each with a plain getter and setter that store and return the value
 * unchanged, with no checks or conversion. Implementing Serializable lets a whole instance travel
 * as one object; with no serialVersionUID declared, Java derives one from the class shape, so
 * adding or renaming fields changes it.
 */
package cyrezo.apk.javabean.wode;

import java.io.Serializable;

public class DeskManagerBean implements Serializable {

  /**
   * Every field is null until its setter runs, and there is no toString, equals or hashCode, so
   * instances compare by identity.
   */
  private String ID;
  private String CODE;
  private String NAME;
  private String PLAYERQTY;
  private String STATUS;
  private String WORKSTATYS;
  private String DESCNO;
  private String WRITER;
  private String WRITETIME;
  private String COMPANYID;
  private String ISCANCEL;
  private String REMARK;

  public String getID() {
    return ID;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getCOMPANYID() {
    return COMPANYID;
  }

  public void setCOMPANYID(String COMPANYID) {
    this.COMPANYID = COMPANYID;
  }

  public String getCODE() {
    return CODE;
  }

  public void setCODE(String CODE) {
    this.CODE = CODE;
  }

  public String getNAME() {
    return NAME;
  }

  public void setNAME(String NAME) {
    this.NAME = NAME;
  }

  public String getPLAYERQTY() {
    return PLAYERQTY;
  }

  public void setPLAYERQTY(String PLAYERQTY) {
    this.PLAYERQTY = PLAYERQTY;
  }

  public String getSTATUS() {
    return STATUS;
  }

  public void setSTATUS(String STATUS) {
    this.STATUS = STATUS;
  }

  public String getDESCNO() {
    return DESCNO;
  }

  public void setDESCNO(String DESCNO) {
    this.DESCNO = DESCNO;
  }

  public String getWRITER() {
    return WRITER;
  }

  public void setWRITER(String WRITER) {
    this.WRITER = WRITER;
  }

  public String getWRITETIME() {
    return WRITETIME;
  }

  public void setWRITETIME(String WRITETIME) {
    this.WRITETIME = WRITETIME;
  }

  public String getISCANCEL() {
    return ISCANCEL;
  }

  public void setISCANCEL(String ISCANCEL) {
    this.ISCANCEL = ISCANCEL;
  }

  /**
   * These accessors keep the WORKSTATYS spelling, so code that maps values by bean property name
   * must use that exact spelling.
   */
  public String getWORKSTATYS() {
    return WORKSTATYS;
  }

  public void setWORKSTATYS(String WORKSTATYS) {
    this.WORKSTATYS = WORKSTATYS;
  }
}
