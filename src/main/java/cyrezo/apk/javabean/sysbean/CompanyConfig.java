/*
 * Plain data holder for the merchant's points and checkout settings, with one getter and one
 * setter per field; SYSBeanStore.companyConfig keeps the instance for the session.
 */
package cyrezo.apk.javabean.sysbean;

/**
 * 商家配置：默认积分比例、积分抵扣（INTEGRALRATE 积分兑换1元）、结账短信
 */
public class CompanyConfig {

  private String INTEGRALTYPEID;
  private String INTEGRALTYPENAME;
  /**
   * Kept as text, unlike INTEGRALRATE, so a caller must parse it before doing arithmetic with it.
   */
  private String INTEGRALTYPERATE;
  private boolean ISPAYINTEGRAL;
  /**
   * A float that is zero until set.
   */
  private float INTEGRALRATE;
  /**
   * Switch for sending the checkout SMS automatically; false until set.
   */
  private boolean AUTOSENDPAYSMS;

  public String getINTEGRALTYPEID() {
    return INTEGRALTYPEID;
  }

  public void setINTEGRALTYPEID(String INTEGRALTYPEID) {
    this.INTEGRALTYPEID = INTEGRALTYPEID;
  }

  public String getINTEGRALTYPENAME() {
    return INTEGRALTYPENAME;
  }

  public void setINTEGRALTYPENAME(String INTEGRALTYPENAME) {
    this.INTEGRALTYPENAME = INTEGRALTYPENAME;
  }

  public String getINTEGRALTYPERATE() {
    return INTEGRALTYPERATE;
  }

  public void setINTEGRALTYPERATE(String INTEGRALTYPERATE) {
    this.INTEGRALTYPERATE = INTEGRALTYPERATE;
  }

  public boolean isISPAYINTEGRAL() {
    return ISPAYINTEGRAL;
  }

  public void setISPAYINTEGRAL(boolean ISPAYINTEGRAL) {
    this.ISPAYINTEGRAL = ISPAYINTEGRAL;
  }

  public float getINTEGRALRATE() {
    return INTEGRALRATE;
  }

  public void setINTEGRALRATE(float INTEGRALRATE) {
    this.INTEGRALRATE = INTEGRALRATE;
  }

  public boolean isAUTOSENDPAYSMS() {
    return AUTOSENDPAYSMS;
  }

  public void setAUTOSENDPAYSMS(boolean AUTOSENDPAYSMS) {
    this.AUTOSENDPAYSMS = AUTOSENDPAYSMS;
  }
}
