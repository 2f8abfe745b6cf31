package com.framework;

/**
 * Build settings of the framework layer for the MobileRelease build. DOMAIN_NAME is the backend the
 * app talks to: the system property "pos.domain" (default: the backend stand-in on this machine,
 * http://127.0.0.1:18080/). QRCODE_DOMAIN_NAME, the address the desk and payment QR codes point at,
 * is the property "pos.qrcode.domain" and defaults to DOMAIN_NAME.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.framework";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MobileRelease";
  public static final int VERSION_CODE = 2003043;
  public static final String VERSION_NAME = "2.3.43";
  public static final Boolean IS_HD_POS = false;
  public static final Boolean IS_MOBLIE = true;
  public static final String DOMAIN_NAME = System.getProperty("pos.domain", "http://127.0.0.1:18080/");
  public static final String QRCODE_DOMAIN_NAME = System.getProperty("pos.qrcode.domain", DOMAIN_NAME);
}
