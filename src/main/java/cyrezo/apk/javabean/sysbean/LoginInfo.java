/*
 * Carries the logged-in user's identity, company, shop and account flags, and is kept in
 * SYSBeanStore.loginInfo. PrintUtils.printAdjust reads CompanyName from there as the slip title
 * when no title is configured.
 */
package cyrezo.apk.javabean.sysbean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 登录用户信息
 */
public class LoginInfo {

  private String UserID;
  private String UserName;
  private String Mobile;
  private String CompanyID;
  private String CompanyName;
  private String CompanyCode;
  private String ShopID;
  private boolean IsAdVersion; //是否高级版
  private boolean IsTy; //是否体验账号

  public String getUserID() {
    return UserID;
  }

  public void setUserID(String userID) {
    UserID = userID;
  }

  public String getUserName() {
    return UserName;
  }

  public void setUserName(String userName) {
    UserName = userName;
  }

  public String getMobile() {
    return Mobile;
  }

  public void setMobile(String mobile) {
    Mobile = mobile;
  }

  public String getCompanyID() {
    return CompanyID;
  }

  public void setCompanyID(String companyID) {
    CompanyID = companyID;
  }

  public String getCompanyName() {
    return CompanyName;
  }

  public void setCompanyName(String companyName) {
    CompanyName = companyName;
  }

  public String getCompanyCode() {
    return CompanyCode;
  }

  public void setCompanyCode(String companyCode) {
    CompanyCode = companyCode;
  }

  public String getShopID() {
    return ShopID;
  }

  public void setShopID(String shopID) {
    ShopID = shopID;
  }

  /**
   * This boolean getter uses a get prefix instead of is, so its bean property is isAdVersion
   * rather than adVersion.
   */
  public boolean getIsAdVersion() {
    return IsAdVersion;
  }

  public void setIsAdVersion(boolean isAdVersion) {
    IsAdVersion = isAdVersion;
  }

  /**
   * A getter named isTy would map to the JSON key ty, so the annotation pins the key to IsTy.
   */
  @JSONField(name = "IsTy")
  public boolean isTy() {
    return IsTy;
  }

  /**
   * The setter gets the same key, so IsTy is matched both when the object is parsed and when it is
   * written.
   */
  @JSONField(name = "IsTy")
  public void setTy(boolean ty) {
    IsTy = ty;
  }
}
