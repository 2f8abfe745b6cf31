package com.telvotra.httpservice;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telvotra.httpservice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MobileRelease";
  public static final int VERSION_CODE = 2003043;
  public static final String VERSION_NAME = "2.3.43";
  public static final String APP_TYPE = "3";
  public static final Boolean IS_HD_POS = false;
  public static final Boolean IS_MOBLIE = true;
}
