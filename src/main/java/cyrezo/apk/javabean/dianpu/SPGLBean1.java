/*
 * Carries ID, NAME, BARCODE and PRICE as Serializable strings. BARCODE and PRICE stay text, so
 * leading zeros and the decimal form are kept exactly as they arrived.
 */
package cyrezo.apk.javabean.dianpu;

import java.io.Serializable;

/**
 * 标签打印的商品
 */
public class SPGLBean1 implements Serializable {

  private String ID;
  private String NAME;
  private String BARCODE;
  private String PRICE;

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

  public String getBARCODE() {
    return BARCODE;
  }

  public void setBARCODE(String BARCODE) {
    this.BARCODE = BARCODE;
  }

  public String getPRICE() {
    return PRICE;
  }

  public void setPRICE(String PRICE) {
    this.PRICE = PRICE;
  }
}
