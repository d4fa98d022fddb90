/*
 * Groups five negative integer result codes, -10 through -14, as shared constants.
 */
package com.ixsatra.iuzb.protobuf.constants;

public interface ResultCodes {

    int MINUS_TEN = -10;
    int MINUS_ELEVEN = -11;
    int MINUS_TWELVE = -12;
    int MINUS_THIRTEEN = -13;
    int MINUS_FOURTEEN = -14;

}
