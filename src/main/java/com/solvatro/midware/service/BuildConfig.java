package com.solvatro.midware.service;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.solvatro.midware.service";
  public static final String BUILD_TYPE = "release";
  public static final String RELEASE_TIME = "2020-07-21 19:59:37";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
  public static final String[] UI_ARRAYS = new String[]{"0g",};
  public static final String UI_TYPE = "N0G-KC1";
}
