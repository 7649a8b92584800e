/*
 * Carries seven String fields through plain getters and setters with no validation, and can be
 * serialized as one object.
 */
package cyrezo.apk.javabean.wode;

import java.io.Serializable;

public class ObjCount implements Serializable {

  /**
   * Six fields share one declaration, and all are null until set. CALCCOUNT's accessors sit below
   * toString rather than with the others.
   */
  private String GOODSNAME, UNITNAME, VIPID, CALCCOUNT, GOODSID, PRICE;


  private String INVALIDDATE;

  public String getINVALIDDATE() {
    return INVALIDDATE;
  }

  public void setINVALIDDATE(String INVALIDDATE) {
    this.INVALIDDATE = INVALIDDATE;
  }

  public void setGOODSNAME(String GOODSNAME) {
    this.GOODSNAME = GOODSNAME;
  }

  public String getGOODSNAME() {
    return this.GOODSNAME;
  }

  public void setUNITNAME(String UNITNAME) {
    this.UNITNAME = UNITNAME;
  }

  public String getUNITNAME() {
    return this.UNITNAME;
  }

  public void setVIPID(String VIPID) {
    this.VIPID = VIPID;
  }

  public String getVIPID() {
    return this.VIPID;
  }

  public void setGOODSID(String GOODSID) {
    this.GOODSID = GOODSID;
  }

  public String getGOODSID() {
    return this.GOODSID;
  }

  public String getPRICE() {
    return PRICE;
  }

  public void setPRICE(String PRICE) {
    this.PRICE = PRICE;
  }

  /**
   * Prints every field except INVALIDDATE, reading CALCCOUNT through its getter; unset fields
   * appear as the text null.
   */
  @Override
  public String toString() {
    return "ObjCount [GOODSNAME=" + GOODSNAME + ", UNITNAME=" + UNITNAME
        + ", VIPID=" + VIPID + ", CALCCOUNT=" + getCALCCOUNT() + ", GOODSID="
        + GOODSID + ", PRICE=" + PRICE + "]";
  }

  /**
   * Returns the stored text as is; any counting or arithmetic on it is left to the caller.
   */
  public String getCALCCOUNT() {
    return CALCCOUNT;
  }

  public void setCALCCOUNT(String CALCCOUNT) {
    this.CALCCOUNT = CALCCOUNT;
  }

}
