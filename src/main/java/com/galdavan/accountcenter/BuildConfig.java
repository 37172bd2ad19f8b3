package com.galdavan.accountcenter;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.galdavan.accountcenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1762;
  public static final String VERSION_NAME = "3.8.0";
  public static final boolean FALSE = false;
  public static final String CHANNEL = "native-mobile";
  public static final String SERVICE_VERSION = "1.0.0";
  public static final String BASECONFIGURL_DEV = "https://config-dev.portal.example/";
  public static final String BASECONFIGURL_MOCK = "http://192.168.8.35:1080";
  public static final String BASECONFIGURL_PROXY = "https://config-proxy.example/";
  public static final String BASECONFIGURL_PROD = "https://config.portal.example/";
  public static final String BASECONFIGURL_QA = "https://config-qa.portal.example/";
  public static final String BASECONFIGURL_STAGE = "https://config-stage.portal.example/";
  public static final String BASEOAUTHSERVICEURL_DEV = "https://api-sit.services.example/api";
  public static final String BASEOAUTHSERVICEURL_UAT = "https://api-uat.services.example/api";
  public static final String BASEOAUTHSERVICEURL_PROD = "https://api.services.example/api";
  public static final String BASEPINGACCESSSERVICEURL_UAT = "https://auth-uat.accounts.example/axes103/rest";
  public static final String BASEPINGACCESSSERVICEURL_PROD = "N/A";
  public static final String BASEPINGACCESSSERVICEURL_MOCK = "http://192.168.8.35:1080/axes103/rest";
  public static final String BASEPINGFEDERATEDSERVICEURL_UAT = "https://fed-uat.accounts.example";
  public static final String BASEPINGFEDERATEDSERVICEURL_PROD = "N/A";
  public static final String BASEPINGFEDERATEDSERVICEURL_MOCK = "http://192.168.8.35:1080";
  public static final String BASEPROPERTYSERVICEURL_UAT = "https://retail-uat1.services.example";
  public static final String BASEPROPERTYSERVICEURL_PROD = "https://accounts.example";
  public static final String BASESERVICEURL_DEV = "https://axes-sit.services.example/axes103/rest";
  public static final String BASESERVICEURL_UAT = "https://retail-uat.services.example/axes103/rest";
  public static final String BASESERVICEURL_PROD = "N/A";
  public static final String BASESERVICEURL_MOCK = "http://192.168.8.35:1080/axes103/rest";
}
