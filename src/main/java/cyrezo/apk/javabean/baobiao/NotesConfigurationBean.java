/*
 * Holds the full detail of one bill as a mutable bean: header, shop, desk, payment, member, top-up
 * and item data, each field with its own getter and setter. Every field except BILLTYPE is a
 * String, so amounts, quantities, points, dates and times go in and come out as text, and any
 * arithmetic or formatting is left to the caller. Nothing here is checked or derived. Each getter
 * returns exactly what its setter last stored, or null (0 for BILLTYPE) if the setter was never
 * called. The item lines are kept in a separate list of GoodsObjBean objects, held by reference.
 */
package cyrezo.apk.javabean.baobiao;

import java.util.List;

/**
 * 单据详情（接口返回的 Obj），用于详情页和小票打印；goodsObjBeanList 为单据商品
 */
public class NotesConfigurationBean {

  /**
   * BILLID and BILLNO are separate fields and nothing here links them, so a bean built by hand
   * needs both set on their own.
   */
  private String BILLID;
  private String BILLNO;
  /**
   * Date and time are kept as two separate strings with no format enforced. A caller that needs a
   * single timestamp has to join them itself.
   */
  private String BILLDATE;
  private String BILLTIME;
  private String COMPANYNAME;
  private String SHOPNAME;
  private String SHOPTEL;
  private String SHOPADDRESS;
  private String DESKNAME;
  private String ORDERTYPENAME;
  private String PLAYERQTY;
  private String USERNAME;
  private String SALESMAN;
  private String PAYTYPENAME;
  /**
   * PAYMONEY through ADDSUMMONEY are independent strings and no total is computed from them. If
   * TOTALMONEY, FAVORMONEY and OTHERMONEY have to agree with PAYMONEY, whoever fills the bean must
   * keep them consistent.
   */
  private String PAYMONEY;
  private String TOTALMONEY;
  private String FAVORMONEY;
  private String OTHERMONEY;
  private String ADDMONEY;
  private String GIFTMONEY;
  private String ADDSUMMONEY;
  /**
   * Each VIP field stays null until its setter is called. Printing or display code must handle
   * null for any of them that was never filled.
   */
  private String VIPCODE;
  private String VIPNAME;
  private String VIPMOBILENO;
  private String VIPTEL;
  private String VIPMONEY;
  private String CURRMONEY;
  private String GETINTEGRAL;
  private String CURRINTEGRAL;
  private String ADDRESS;
  private String REMARK;
  /**
   * These single-goods fields sit beside goodsObjBeanList and are not derived from it, so the two
   * can be filled independently and may differ.
   */
  private String GOODSNAME;
  private String ADDQTY;
  private String CURRQTY;
  private String INVALIDDATE;
  /**
   * BILLTYPE is the only primitive field, so it reads 0 when never set and 0 cannot be told apart
   * from an absent value. It is an int here, while JZListBean and ZhuoTaiInfo keep BILLTYPE as a
   * String, so moving the value between them needs a conversion.
   */
  private int BILLTYPE;
  /**
   * Null until setGoodsObjBeanList is called, so code that iterates it must check for null first.
   */
  private List<GoodsObjBean> goodsObjBeanList;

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

  public String getBILLDATE() {
    return BILLDATE;
  }

  public void setBILLDATE(String BILLDATE) {
    this.BILLDATE = BILLDATE;
  }

  public String getBILLTIME() {
    return BILLTIME;
  }

  public void setBILLTIME(String BILLTIME) {
    this.BILLTIME = BILLTIME;
  }

  public String getCOMPANYNAME() {
    return COMPANYNAME;
  }

  public void setCOMPANYNAME(String COMPANYNAME) {
    this.COMPANYNAME = COMPANYNAME;
  }

  public String getSHOPNAME() {
    return SHOPNAME;
  }

  public void setSHOPNAME(String SHOPNAME) {
    this.SHOPNAME = SHOPNAME;
  }

  public String getSHOPTEL() {
    return SHOPTEL;
  }

  public void setSHOPTEL(String SHOPTEL) {
    this.SHOPTEL = SHOPTEL;
  }

  public String getSHOPADDRESS() {
    return SHOPADDRESS;
  }

  public void setSHOPADDRESS(String SHOPADDRESS) {
    this.SHOPADDRESS = SHOPADDRESS;
  }

  public String getDESKNAME() {
    return DESKNAME;
  }

  public void setDESKNAME(String DESKNAME) {
    this.DESKNAME = DESKNAME;
  }

  public String getORDERTYPENAME() {
    return ORDERTYPENAME;
  }

  public void setORDERTYPENAME(String ORDERTYPENAME) {
    this.ORDERTYPENAME = ORDERTYPENAME;
  }

  public String getPLAYERQTY() {
    return PLAYERQTY;
  }

  public void setPLAYERQTY(String PLAYERQTY) {
    this.PLAYERQTY = PLAYERQTY;
  }

  public String getUSERNAME() {
    return USERNAME;
  }

  public void setUSERNAME(String USERNAME) {
    this.USERNAME = USERNAME;
  }

  public String getSALESMAN() {
    return SALESMAN;
  }

  public void setSALESMAN(String SALESMAN) {
    this.SALESMAN = SALESMAN;
  }

  public String getPAYTYPENAME() {
    return PAYTYPENAME;
  }

  public void setPAYTYPENAME(String PAYTYPENAME) {
    this.PAYTYPENAME = PAYTYPENAME;
  }

  public String getPAYMONEY() {
    return PAYMONEY;
  }

  public void setPAYMONEY(String PAYMONEY) {
    this.PAYMONEY = PAYMONEY;
  }

  public String getTOTALMONEY() {
    return TOTALMONEY;
  }

  public void setTOTALMONEY(String TOTALMONEY) {
    this.TOTALMONEY = TOTALMONEY;
  }

  public String getFAVORMONEY() {
    return FAVORMONEY;
  }

  public void setFAVORMONEY(String FAVORMONEY) {
    this.FAVORMONEY = FAVORMONEY;
  }

  public String getOTHERMONEY() {
    return OTHERMONEY;
  }

  public void setOTHERMONEY(String OTHERMONEY) {
    this.OTHERMONEY = OTHERMONEY;
  }

  public String getADDMONEY() {
    return ADDMONEY;
  }

  public void setADDMONEY(String ADDMONEY) {
    this.ADDMONEY = ADDMONEY;
  }

  public String getGIFTMONEY() {
    return GIFTMONEY;
  }

  public void setGIFTMONEY(String GIFTMONEY) {
    this.GIFTMONEY = GIFTMONEY;
  }

  public String getADDSUMMONEY() {
    return ADDSUMMONEY;
  }

  public void setADDSUMMONEY(String ADDSUMMONEY) {
    this.ADDSUMMONEY = ADDSUMMONEY;
  }

  public String getVIPCODE() {
    return VIPCODE;
  }

  public void setVIPCODE(String VIPCODE) {
    this.VIPCODE = VIPCODE;
  }

  public String getVIPNAME() {
    return VIPNAME;
  }

  public void setVIPNAME(String VIPNAME) {
    this.VIPNAME = VIPNAME;
  }

  public String getVIPMOBILENO() {
    return VIPMOBILENO;
  }

  public void setVIPMOBILENO(String VIPMOBILENO) {
    this.VIPMOBILENO = VIPMOBILENO;
  }

  public String getVIPTEL() {
    return VIPTEL;
  }

  public void setVIPTEL(String VIPTEL) {
    this.VIPTEL = VIPTEL;
  }

  public String getVIPMONEY() {
    return VIPMONEY;
  }

  public void setVIPMONEY(String VIPMONEY) {
    this.VIPMONEY = VIPMONEY;
  }

  public String getCURRMONEY() {
    return CURRMONEY;
  }

  public void setCURRMONEY(String CURRMONEY) {
    this.CURRMONEY = CURRMONEY;
  }

  public String getGETINTEGRAL() {
    return GETINTEGRAL;
  }

  public void setGETINTEGRAL(String GETINTEGRAL) {
    this.GETINTEGRAL = GETINTEGRAL;
  }

  public String getCURRINTEGRAL() {
    return CURRINTEGRAL;
  }

  public void setCURRINTEGRAL(String CURRINTEGRAL) {
    this.CURRINTEGRAL = CURRINTEGRAL;
  }

  public String getADDRESS() {
    return ADDRESS;
  }

  public void setADDRESS(String ADDRESS) {
    this.ADDRESS = ADDRESS;
  }

  public String getREMARK() {
    return REMARK;
  }

  public void setREMARK(String REMARK) {
    this.REMARK = REMARK;
  }

  public String getGOODSNAME() {
    return GOODSNAME;
  }

  public void setGOODSNAME(String GOODSNAME) {
    this.GOODSNAME = GOODSNAME;
  }

  public String getADDQTY() {
    return ADDQTY;
  }

  public void setADDQTY(String ADDQTY) {
    this.ADDQTY = ADDQTY;
  }

  public String getCURRQTY() {
    return CURRQTY;
  }

  public void setCURRQTY(String CURRQTY) {
    this.CURRQTY = CURRQTY;
  }

  public String getINVALIDDATE() {
    return INVALIDDATE;
  }

  public void setINVALIDDATE(String INVALIDDATE) {
    this.INVALIDDATE = INVALIDDATE;
  }

  public int getBILLTYPE() {
    return BILLTYPE;
  }

  public void setBILLTYPE(int BILLTYPE) {
    this.BILLTYPE = BILLTYPE;
  }

  /**
   * Returns the stored list itself, not a copy, so any change made through the returned list is
   * seen by this bean.
   */
  public List<GoodsObjBean> getGoodsObjBeanList() {
    return goodsObjBeanList;
  }

  /**
   * Stores the caller's list by reference. Passing null clears it, and later changes to the passed
   * list show up here.
   */
  public void setGoodsObjBeanList(List<GoodsObjBean> goodsObjBeanList) {
    this.goodsObjBeanList = goodsObjBeanList;
  }
}
