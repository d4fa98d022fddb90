/*
 * Rounds a double to two decimal places half-up and returns it as text without trailing zeros or a
 * dangling decimal point.
 */
package com.ixsatra.app.common.utils;

import java.math.BigDecimal;

public class NumberStrings {

    public static String trimDecimal(double data) {
        BigDecimal bigDecimal = BigDecimal.valueOf(data);
        /*
         * BigDecimal.ROUND_DOWN   // 直接删除小数位，如1.58变为1.5，-1.58变为-1.5.
         * BigDecimal.ROUND_UP     // 如果舍弃部分不为零，就在舍弃部分的上一位加1，如1.52变为1.6,-1.52变为-1.6.
         * BigDecimal.ROUND_HALF_UP  // 如果舍弃部分大于等于上一位的50%，就在舍弃部分的上一位加1，如2.35变为2.4,2.34变为2.3,-2.35变为-2.4.
         */
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double result = bigDecimal.doubleValue();
        String test = String.valueOf(result);
        if (test.indexOf(".") > 0) {
            // Example: 3.999 rounds to 4.0, giving "4.0", then "4.", then "4"; 1.2 stays "1.2".
            test = test.replaceAll("0+?$", "");
            test = test.replaceAll("[.]$", "");
        }
        return test;
    }

}
