/*
 * A data holder for a day's totals with a per-payment-method breakdown. The top-level fields hold
 * the totals as strings, and PayList holds one PayListBean per method. Both classes are
 * Serializable, so the whole summary can travel inside ParameterBean.
 */
package cyrezo.apk.javabean.baobiao;

import java.io.Serializable;
import java.util.List;

/**
 * 当日收支汇总（接口 5010301）：营业额、会员消费、充值、支出、收益及各支付方式金额
 */
public class BalanceBean implements Serializable {

  /**
   * Every amount is kept as a string, so callers must parse it before doing arithmetic.
   */
  private String SaleMoney;
  private String SaleVipMoney;
  private String AddMoney;
  private String ExpMoney;
  private String GainMoney;
  /**
   * Null until set, so callers should not assume an empty list.
   */
  private List<PayListBean> PayList;

  public String getSaleMoney() {
    return SaleMoney;
  }

  public void setSaleMoney(String saleMoney) {
    SaleMoney = saleMoney;
  }

  public String getSaleVipMoney() {
    return SaleVipMoney;
  }

  public void setSaleVipMoney(String saleVipMoney) {
    SaleVipMoney = saleVipMoney;
  }

  public String getAddMoney() {
    return AddMoney;
  }

  public void setAddMoney(String addMoney) {
    AddMoney = addMoney;
  }

  public String getExpMoney() {
    return ExpMoney;
  }

  public void setExpMoney(String expMoney) {
    ExpMoney = expMoney;
  }

  public String getGainMoney() {
    return GainMoney;
  }

  public void setGainMoney(String gainMoney) {
    GainMoney = gainMoney;
  }

  public List<PayListBean> getPayList() {
    return PayList;
  }

  public void setPayList(List<PayListBean> payList) {
    PayList = payList;
  }

  /**
   * 按支付方式的金额
   */
  public static class PayListBean implements Serializable {

    /**
     * Must stay Serializable, because serializing a BalanceBean also writes every PayList entry.
     * MONEY is that method's amount, stored as a string.
     */
    private String PAYTYPEID;
    private String PAYTYPENAME;
    private String MONEY;

    public String getPAYTYPEID() {
      return PAYTYPEID;
    }

    public void setPAYTYPEID(String PAYTYPEID) {
      this.PAYTYPEID = PAYTYPEID;
    }

    public String getPAYTYPENAME() {
      return PAYTYPENAME;
    }

    public void setPAYTYPENAME(String PAYTYPENAME) {
      this.PAYTYPENAME = PAYTYPENAME;
    }

    public String getMONEY() {
      return MONEY;
    }

    public void setMONEY(String MONEY) {
      this.MONEY = MONEY;
    }
  }
}
