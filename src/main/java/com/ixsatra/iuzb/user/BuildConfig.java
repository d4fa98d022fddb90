package com.ixsatra.iuzb.user;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixsatra.iuzb.user";
  public static final String BUILD_TYPE = "release";
  public static final String ENCODED_DATA = "AT+oW75aR8mV6ODP4Nn3JxBKcyzDA9SMeXi8clihE3mZ2tTvKhU+xo/AEj5zazcc2/GTPgLWAJbx/E6g5Z5tV/qP5t4h3Za5yQEJt31hn9ecg5EBCsCktrYzoGnIy0XdParGHm4UBjgGOHs3K6IKS6nnRu0I93UWBM239GGHYx+pvO+kd6JkmWUYdVmTdKyXQ1y36CVUSn7fD9Ra/Gw67l4vV0l8q7DNi/FLlbFcOHeanV5ZMGnrC+ukCfqqXnfE7eghR9ErsUNS3VwjIL9VllmfDFAN+nYTpcpe9KnCsJHUPrU6FI7Pa84HBvevpFxBJGUNV32wHP6Q7mn61/7YjQ==";
  public static final String FLAVOR = "IDA152ep";
  public static final boolean IS_TEST = false;
}
