/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.lanrono.blinkandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrono.blinkandroid";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3003004;
  public static final String VERSION_NAME = "3.3.4";
}
