package cyrezo.apk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cyrezo.apk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cyb_huawei";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.1.0";
}
