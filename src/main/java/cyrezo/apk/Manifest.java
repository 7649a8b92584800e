package cyrezo.apk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission string starts with APPLICATION_ID, so it stays tied to this package.
     */
    public static final String JPUSH_MESSAGE = "cyrezo.apk.permission.JPUSH_MESSAGE";
  }
}
