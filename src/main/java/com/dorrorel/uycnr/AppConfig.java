package com.dorrorel.uycnr;

/**
 * Fixed build constants for the release build.
 */
public final class AppConfig {
  public static final String APPLICATION_ID = "com.dorrorel.uycnr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  /**
   * Version code as a whole number; the update checks in this package compare getVersionCode
   * against a network version.
   */
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEBUG = false;
}
