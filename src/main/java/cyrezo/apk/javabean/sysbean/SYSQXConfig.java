package cyrezo.apk.javabean.sysbean;

import java.util.List;

/**
 * 当前用户的权限列表，由 New_MainActivity.initQX 载入
 */
public class SYSQXConfig {

  private static final SYSQXConfig instance = new SYSQXConfig();

  /**
   * null until the permission list has been loaded.
   */
  private volatile List<SYSQXBean> sysQXBeans;

  private SYSQXConfig() {
  }

  public static SYSQXConfig getInstance() {
    return instance;
  }

  public void initQX(List<SYSQXBean> list) {
    sysQXBeans = list;
  }

  public List<SYSQXBean> getSysQXBeans() {
    return sysQXBeans;
  }

  /**
   * Whether the user holds the permission with this number; false while nothing is loaded.
   */
  public boolean hasQX(int code) {
    List<SYSQXBean> beans = sysQXBeans;
    if (beans == null) {
      return false;
    }
    String id = String.valueOf(code);
    for (SYSQXBean bean : beans) {
      if (bean != null && id.equals(bean.getID())) {
        return true;
      }
    }
    return false;
  }
}
