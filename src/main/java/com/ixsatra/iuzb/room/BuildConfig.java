package com.ixsatra.iuzb.room;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixsatra.iuzb.room";
  public static final String BUILD_TYPE = "release";
}
