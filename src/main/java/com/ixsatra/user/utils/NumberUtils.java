/*
 * Shortens counts to units of ten thousand with a "w" suffix. It also packs a 2-bit flag into the
 * top two bits of an int, keeping a 30-bit value in the lower bits.
 */
package com.ixsatra.user.utils;

import java.math.BigDecimal;

public class NumberUtils {

    public static final int FLAG_MASK = 0xC0000000;

    public static final int DEFAULT_VALUE = 30;

    /**
     * Example: 9998 stays "9998". 123456 / 10000 = 12.3456 rounds to 12.35, giving "12.35w". 20000
     * gives "2.0w", because doubleValue drops the trailing zero. 9999 itself becomes "1.0w".
     */
    public static String formatCount(long count) {
        if (count < 9999) {
            return String.valueOf(count);
        }

        BigDecimal bigDecimal = new BigDecimal(count);

        BigDecimal ten = new BigDecimal(10000);

        return bigDecimal.divide(ten, 2, BigDecimal.ROUND_HALF_DOWN).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "w";
    }

    public static int getFlagBits(int value) {
        // 只保留高2位
        return (value & FLAG_MASK);
    }

    /**
     * Example: withFlagBits(5, 0x40000000) gives 0x40000005. Any flag bits already in value are
     * replaced, and the lower 30 bits of bits are dropped.
     */
    public static int withFlagBits(int value, int bits) {
        // 保留value的低30位
        value &= ~FLAG_MASK;
        // 只取bits的高2位
        bits &= FLAG_MASK;
        return value | bits;
    }

    public static int getValueBits(int value) {
        return value & ~FLAG_MASK;
    }
}
