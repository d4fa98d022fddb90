package com.ixsatra.app.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalUtils {

    private DecimalUtils() {
    }

    /**
     * value / divisor rounded half-up to scale decimals, without trailing zeros: 250000 / 10000
     * gives "25", 123456 / 10000 gives "12.35".
     */
    public static String divideWithScale(double value, double divisor, int scale) {
        return BigDecimal.valueOf(value)
                .divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }
}
