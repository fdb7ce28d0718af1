package mobi.renreria.adapter.chartboost.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "mobi.renreria.adapter.chartboost.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodPub";
  public static final int SDK_VERSION_CODE = 53;
  public static final String SDK_VERSION_NAME = "1.2.2";
  // Field from user
  public static final String FLAVOR_user = "pub";
  // Field from api
  public static final String FLAVOR_api = "prod";
}
