/*
 * A summary row for a multi-type list holding six string values. getItemType returns a fixed type
 * so the adapter renders it with the summary layout, separate from the other row beans' types 2 to
 * 4.
 */
package cyrezo.apk.javabean.baobiao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 会员消费汇总（列表类型 1）
 */
public class BillDetailSumInfo implements MultiItemEntity {

  /**
   * Counts and amounts are strings, so SALECOUNT, SALEMONEY, MONEY and INTEGRAL must be parsed
   * before any arithmetic.
   */
  private String VIPNAME;
  private String VIPCODE;
  private String SALECOUNT;
  private String SALEMONEY;
  private String MONEY;
  private String INTEGRAL;

  public String getVIPNAME() {
    return VIPNAME;
  }

  public void setVIPNAME(String VIPNAME) {
    this.VIPNAME = VIPNAME;
  }

  public String getVIPCODE() {
    return VIPCODE;
  }

  public void setVIPCODE(String VIPCODE) {
    this.VIPCODE = VIPCODE;
  }

  public String getSALECOUNT() {
    return SALECOUNT;
  }

  public void setSALECOUNT(String SALECOUNT) {
    this.SALECOUNT = SALECOUNT;
  }

  public String getSALEMONEY() {
    return SALEMONEY;
  }

  public void setSALEMONEY(String SALEMONEY) {
    this.SALEMONEY = SALEMONEY;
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

  /**
   * No other row bean here returns 1.
   */
  @Override
  public int getItemType() {
    return 1;
  }
}
