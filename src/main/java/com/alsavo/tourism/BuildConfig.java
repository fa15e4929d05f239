package com.alsavo.tourism;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.alsavo.tourism";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "1.66";
  public static final String DATE_RELEASE = "16:47 13.08.2020";
  public static final int VERSION_DATABASE = 66;
}
