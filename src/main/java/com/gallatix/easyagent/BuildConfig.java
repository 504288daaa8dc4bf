package com.gallatix.easyagent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gallatix.easyagent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.0.4";
  public static final String MATISSE_CAPTURE_AUTHORITY = "com.gallatix.easyagent.fileprovider";
  public static final String SERVICE_ROOT_PATH = "http://203.0.113.10:32105/";
}
