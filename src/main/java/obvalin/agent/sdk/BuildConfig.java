package obvalin.agent.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "obvalin.agent.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String LIBRARY_PACKAGE_NAME = "obvalin.agent.sdk";
  public static final String S3_BUCKET = "obvalin";
  public static final int OBVALIN_ANDROID_DEVICE_TYPE = 0;
  public static final String SDK_VERSION = "2.0.4";
  public static final int MAP_COLOR_THEME = 1;
  public static final String APPLICATION_NAME = "Obvalin Agent";
  public static final String APPLICATION_LANGUAGE = "en";
  public static final boolean IS_WHITELABEL_APP = false;
  public static final boolean IS_SIGNUP_AVAILABLE = false;
  public static final boolean IS_AUTOMATED_BUILD = false;
  public static final boolean IS_MOCK_LOCATION_ALLOWED = false;
}
