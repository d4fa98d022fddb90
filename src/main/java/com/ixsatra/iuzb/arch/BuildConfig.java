package com.ixsatra.iuzb.arch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixsatra.iuzb.arch";
  public static final String BUILD_TYPE = "release";
}
