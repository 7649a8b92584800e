/*
 * Holds three values, QTY, MONEY and GAINMONEY, as strings with plain accessors. It has no sort
 * logic and is not Serializable, unlike SummaryOfOperationsGoodBean.
 */
package cyrezo.apk.javabean.baobiao;

public class SummaryOfOperationsSumInfoBean {

  private String QTY;
  private String MONEY;
  private String GAINMONEY;

  public String getQTY() {
    return QTY;
  }

  public void setQTY(String QTY) {
    this.QTY = QTY;
  }

  public String getMONEY() {
    return MONEY;
  }

  public void setMONEY(String MONEY) {
    this.MONEY = MONEY;
  }

  public String getGAINMONEY() {
    return GAINMONEY;
  }

  public void setGAINMONEY(String GAINMONEY) {
    this.GAINMONEY = GAINMONEY;
  }
}
