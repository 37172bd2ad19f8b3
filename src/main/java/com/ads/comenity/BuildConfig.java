package com.ads.comenity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.comenity.ballard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nac";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0.4";
  public static final String SERVER_URL = "https://mobile.service.example/app/";
}
