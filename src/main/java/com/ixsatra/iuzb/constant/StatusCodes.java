/*
 * Integer status codes held as interface constants, so each is implicitly public, static and final
 * and is inlined where used.
 */
package com.ixsatra.iuzb.constant;

public interface StatusCodes {

    /**
     * Each name spells out its own value, with NEG marking a negative one. The names carry no
     * meaning, and declaration order is not numeric.
     */
    int STATUS_25 = 25;
    int STATUS_26 = 26;
    int STATUS_27 = 27;
    int STATUS_28 = 28;
    int STATUS_34 = 34;
    int STATUS_29 = 29;
    int STATUS_1110 = 1110;
    int STATUS_30 = 30;
    int STATUS_31 = 31;
    int STATUS_NEG_99 = -99;
    int STATUS_1109 = 1109;
    int STATUS_136 = 136;
    int STATUS_74 = 74;

    int STATUS_90 = 90;

    int STATUS_78 = 78;

    int STATUS_86 = 86;

    int STATUS_32 = 32;

    int STATUS_33 = 33;


    /**
     * 30001 to 30005 form a consecutive run.
     */
    int STATUS_30001 = 30001;

    int STATUS_30002 = 30002;

    int STATUS_30003 = 30003;

    int STATUS_30004 = 30004;

    int STATUS_30005 = 30005;


    /**
     * With -99, these are the only negative codes.
     */
    int STATUS_NEG_101 = -101;

    int STATUS_NEG_33 = -33;


    int STATUS_18 = 18;


    int STATUS_19 = 19;

    /**
     * Together with the constants above, every value from 1 to 34 has exactly one name, and no two
     * constants share a value.
     */
    int STATUS_1 = 1;

    int STATUS_2 = 2;

    int STATUS_3 = 3;

    int STATUS_4 = 4;

    int STATUS_5 = 5;

    int STATUS_6 = 6;

    int STATUS_7 = 7;

    int STATUS_8 = 8;

    int STATUS_9 = 9;

    int STATUS_10 = 10;

    int STATUS_11 = 11;


    int STATUS_17 = 17;


    int STATUS_12 = 12;


    int STATUS_13 = 13;


    int STATUS_14 = 14;


    int STATUS_15 = 15;

    int STATUS_16 = 16;

    int STATUS_20 = 20;

    int STATUS_21 = 21;

    int STATUS_22 = 22;

    int STATUS_23 = 23;

    int STATUS_24 = 24;
}
