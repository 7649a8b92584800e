/*
 * These fields are static and shared across the process; each one stays null until it is assigned.
 */
package cyrezo.apk.javabean.sysbean;

/**
 * 登录后保存的用户、门店和商家配置，登录时由接口 50101001 的返回填入
 */
public class SYSBeanStore {

  public static LoginInfo loginInfo;
  public static MdInfo mdInfo;
  public static CompanyConfig companyConfig;
}
