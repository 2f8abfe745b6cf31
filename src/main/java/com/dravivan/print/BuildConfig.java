package com.dravivan.print;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravivan.print";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MobileRelease";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final Boolean IS_HD_POS = false;
  public static final Boolean IS_MOBLIE = true;
}
