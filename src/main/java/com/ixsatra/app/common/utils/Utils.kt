/*
 * Static helpers for UI and text: building ColorStateLists, checking strings for digits only,
 * letters only or a room number, converting dp to pixels, and shortening amounts into 万 and 亿
 * units. The two-colour ColorStateList overload calls the four-colour one. isRoomNumber uses the
 * same digit pattern as isNumeric, and formatAmount and formatNumber both delegate to
 * NumberUtils.formatCount.
 */
package com.ixsatra.app.common.utils

import android.content.Context
import android.content.res.ColorStateList
import com.ixsatra.user.utils.NumberUtils
import java.util.regex.Pattern

class Utils {
    companion object {
        /**
         * 创建ColorStateList
         *
         * @param normal  正常状态下的颜色
         * @param pressed 点击和选中状态下的颜色
         * @param unable  不可用状态下的颜色
         * @return ColorStateList
         */
        fun createColorStateList(
            normal: Int,
            pressed: Int,
            focused: Int,
            unable: Int
        ): ColorStateList {
            // ColorStateList takes the first state set a view matches, so order matters. Pressed
            // and enabled gives pressed, focused and enabled gives focused, and enabled alone
            // gives normal. A disabled view that is focused gives focused, a disabled view in a
            // focused window gives unable, and the empty set gives normal for anything else.
            val colors = intArrayOf(pressed, focused, normal, focused, unable, normal)
            val states =
                arrayOfNulls<IntArray>(6)
            states[0] = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
            states[1] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused)
            states[2] = intArrayOf(android.R.attr.state_enabled)
            states[3] = intArrayOf(android.R.attr.state_focused)
            states[4] = intArrayOf(android.R.attr.state_window_focused)
            states[5] = intArrayOf()
            return ColorStateList(states, colors)
        }

        /**
         * 创建ColorStateList
         *
         * @param normal  正常状态下的颜色
         * @param pressed 点击和选中状态下的颜色
         * @return ColorStateList
         */
        fun createColorStateList(normal: Int, pressed: Int): ColorStateList {
            // Focus reuses the pressed colour, and the unable slot reuses normal.
            return createColorStateList(normal, pressed, pressed, normal)
        }

        /**
         * 判断是否是数字的字符串
         */
        fun isNumeric(str: String): Boolean {
            // With the star quantifier and matches(), an empty string counts as numeric.
            val pattern = Pattern.compile("[0-9]*") // 根据自己要匹配的正则自己写
            val isNum = pattern.matcher(str)
            return isNum.matches()
        }

        /**
         * 判断字符串是否为纯英文
         *
         * @param str 传入的字符串
         * @return 是否为纯英文
         */
        fun isAsciiLetters(str: String): Boolean {
            val ch: CharArray = str.toCharArray()
            val N = ch.size - 1
            for (i in N downTo 0) {
                // Char minus Char gives an Int offset, so only a to z and A to Z pass. An empty
                // string returns true because the loop never runs.
                if (!(ch[i] - 'a' in 0..25 || ch[i] - 'A' in 0..25)) return false
            }
            return true
        }

        /**
         * 功能描述：根据手机的分辨率从 dp的单位 转成为 px(像素)
         */
        fun dpToPx(cxt: Context?, dp: Float): Int {
            if (cxt == null) return 0
            if (cxt.resources == null) return 0
            val scale = cxt.resources.displayMetrics.density
            // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5, so 28.
            return (dp * scale + 0.5f).toInt()
        }

        /**
         * 格式化余额
         */
        fun formatBalance(much: Double): String {
            var k: String
            when {
                much == 0.0 -> {
                    k = "0"
                }
                much < 10000.0 -> {
                    // Negative amounts also land here, and Double.toString keeps the decimal, so
                    // 12 shows as 12.0.
                    k = much.toString()
                }
                much == 10000.0 -> {
                    k = "1万"
                }
                much > 10000.0 && much < 1E8 -> {
                    // For 25000 this divides 25000 by 10000 at scale 2 and appends 万.
                    k = DecimalUtils.divideWithScale(much, 10000.0, 2) + "万"
                }
                much == 1E8 -> {
                    k = "1亿"
                }
                much > 1E8 -> {
                    k = DecimalUtils.divideWithScale(much, 1E8, 2) + "亿"
                }
                else -> {
                    k = "0"
                }
            }
            return k
        }

        /**
         * 格式化金额: a balance as the dress and wallet dialogs show it (NumberUtils.formatCount).
         */
        fun formatAmount(much: Long): String = NumberUtils.formatCount(much)

        fun formatNumber(much: Long): String = NumberUtils.formatCount(much)

        /**
         * 判断是否是房间号
         */
        fun isRoomNumber(roomNumber: String?): Boolean {
            // Allows at most seven characters. Null and empty input are rejected here because the
            // pattern alone would accept an empty string.
            if (roomNumber == null || "" == roomNumber || roomNumber.length > 7) {
                return false
            }
            val pattern = Pattern.compile("[0-9]*") // 根据自己要匹配的正则自己写
            val isNum = pattern.matcher(roomNumber)
            return isNum.matches()
        }
    }
}
