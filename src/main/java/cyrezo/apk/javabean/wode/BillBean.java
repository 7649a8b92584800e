/*
 * Wraps one bill ID in a Serializable object; the no-argument constructor leaves billId null until
 * setBillId is called.
 */
package cyrezo.apk.javabean.wode;

import java.io.Serializable;

/**
 * 打印用的单据，只带单据ID
 */
public class BillBean implements Serializable {

  private String billId;

  public BillBean() {
  }

  public BillBean(String billId) {
    this.billId = billId;
  }

  public String getBillId() {
    return billId;
  }

  public void setBillId(String billId) {
    this.billId = billId;
  }
}
