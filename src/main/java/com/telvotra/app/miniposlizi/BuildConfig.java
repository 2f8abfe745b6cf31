package com.telvotra.app.miniposlizi;

/**
 * Build constants of the app module, "MobileRelease" flavour, as the other modules' BuildConfig
 * classes give them. The iFlytek app id and the YS SDK key are not part of this tree: both are
 * left empty.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ISDEBUG = false;
  public static final String APPLICATION_ID = "com.telvotra.app.miniposlizi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MobileRelease";
  public static final int VERSION_CODE = 2003043;
  public static final String VERSION_NAME = "2.3.43";
  public static final Boolean IS_HD_POS = false;
  public static final Boolean IS_MOBLIE = true;
  public static final String XF_APP_ID = "";
  public static final String YIN_SHENG_APP_KEY = "";
}
