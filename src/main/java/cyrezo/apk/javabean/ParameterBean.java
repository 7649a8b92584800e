/*
 * A Serializable carrier for parameters between report screens. A sending screen fills only the
 * fields it needs and passes the object as an intent extra, and the receiving screen reads them
 * back. Fields that were never set stay null or 0. Because Java serialization writes the whole
 * object graph, every non-null object field must itself be Serializable when the bean is put into
 * an intent.
 */
package cyrezo.apk.javabean;

import cyrezo.apk.javabean.baobiao.BalanceBean;
import cyrezo.apk.javabean.baobiao.BalancePayBean;
import cyrezo.apk.javabean.baobiao.BalanceTurnOverBean;
import cyrezo.apk.javabean.baobiao.CzCount;
import cyrezo.apk.javabean.baobiao.FilterBean;
import cyrezo.apk.javabean.baobiao.ReportFormsBean;
import cyrezo.apk.javabean.baobiao.SummaryOfOperationsGoodBean;
import cyrezo.apk.javabean.baobiao.VipBean;
import cyrezo.apk.javabean.sysbean.MdInfo;
import cyrezo.apk.javabean.wode.BillBean;

import java.io.Serializable;

/**
 * 报表页之间传递的参数（extra "value" / "values"）。
 * type 报表类型或明细来源；manageStatistical 0 充值 1 营业额 2 支出；
 * balanceOfPaymentsSelectIndex 首页收支项 1 营业额 2 会员消费 3 支出 4 充值
 */
public class ParameterBean implements Serializable {

  /**
   * Int fields default to 0, so a receiver cannot tell an unset value from an explicit 0.
   */
  private int type;
  /**
   * Holds one of the three statistics codes listed above.
   */
  private int manageStatistical;
  /**
   * Its default of 0 lies outside the listed values 1 to 4.
   */
  private int balanceOfPaymentsSelectIndex;
  private MdInfo mdInfo;
  /**
   * A whole summary; a single entry from its PayList can also be passed on its own through
   * payListBean.
   */
  private BalanceBean balanceBean;
  /**
   * Time range held as long values, unlike filterBean, which holds strings.
   */
  private CzCount czCount;
  /**
   * Time range held as strings, so it must be parsed before numeric use.
   */
  private FilterBean filterBean;
  private BillBean billBean;
  private VipBean vipBean;
  private ReportFormsBean reportFormsBean;
  /**
   * A single detail row, passed when a screen opens the details of that row.
   */
  private BalancePayBean balancePayBean;
  private BalanceTurnOverBean balanceTurnOverBean;
  /**
   * One payment-method entry taken from a BalanceBean's PayList.
   */
  private BalanceBean.PayListBean payListBean;
  private SummaryOfOperationsGoodBean summaryOfOperationsGoodBean;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getManageStatistical() {
    return manageStatistical;
  }

  public void setManageStatistical(int manageStatistical) {
    this.manageStatistical = manageStatistical;
  }

  public int getBalanceOfPaymentsSelectIndex() {
    return balanceOfPaymentsSelectIndex;
  }

  public void setBalanceOfPaymentsSelectIndex(int balanceOfPaymentsSelectIndex) {
    this.balanceOfPaymentsSelectIndex = balanceOfPaymentsSelectIndex;
  }

  public MdInfo getMdInfo() {
    return mdInfo;
  }

  public void setMdInfo(MdInfo mdInfo) {
    this.mdInfo = mdInfo;
  }

  public BalanceBean getBalanceBean() {
    return balanceBean;
  }

  public void setBalanceBean(BalanceBean balanceBean) {
    this.balanceBean = balanceBean;
  }

  public CzCount getCzCount() {
    return czCount;
  }

  public void setCzCount(CzCount czCount) {
    this.czCount = czCount;
  }

  public FilterBean getFilterBean() {
    return filterBean;
  }

  public void setFilterBean(FilterBean filterBean) {
    this.filterBean = filterBean;
  }

  public BillBean getBillBean() {
    return billBean;
  }

  public void setBillBean(BillBean billBean) {
    this.billBean = billBean;
  }

  public VipBean getVipBean() {
    return vipBean;
  }

  public void setVipBean(VipBean vipBean) {
    this.vipBean = vipBean;
  }

  public ReportFormsBean getReportFormsBean() {
    return reportFormsBean;
  }

  public void setReportFormsBean(ReportFormsBean reportFormsBean) {
    this.reportFormsBean = reportFormsBean;
  }

  public BalancePayBean getBalancePayBean() {
    return balancePayBean;
  }

  public void setBalancePayBean(BalancePayBean balancePayBean) {
    this.balancePayBean = balancePayBean;
  }

  public BalanceTurnOverBean getBalanceTurnOverBean() {
    return balanceTurnOverBean;
  }

  public void setBalanceTurnOverBean(BalanceTurnOverBean balanceTurnOverBean) {
    this.balanceTurnOverBean = balanceTurnOverBean;
  }

  public BalanceBean.PayListBean getPayListBean() {
    return payListBean;
  }

  public void setPayListBean(BalanceBean.PayListBean payListBean) {
    this.payListBean = payListBean;
  }

  public SummaryOfOperationsGoodBean getSummaryOfOperationsGoodBean() {
    return summaryOfOperationsGoodBean;
  }

  public void setSummaryOfOperationsGoodBean(SummaryOfOperationsGoodBean summaryOfOperationsGoodBean) {
    this.summaryOfOperationsGoodBean = summaryOfOperationsGoodBean;
  }
}
