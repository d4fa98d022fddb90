package com.ixsatra.iuzb.common.network;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 自定义日志
 */
public class UnicodeLogger implements HttpLoggingInterceptor.Logger {
    private static final String TAG = "e";
    @Override
    public void log(String message) {
        // Every line from HttpLoggingInterceptor passes through here, so escaped header values
        // appear decoded in the log.
        Logger.logVerbose(TAG, "日志输出：" + decodeUnicodeEscapes(message));
    }

    //解码时使用
    public static String decodeUnicodeEscapes(String input) {
        // Null in gives null out. Each backslash, 'u' and four hex digits turns into one char; the
        // escape for hex 00e9 becomes é. A literal backslash-u sequence in the message is decoded
        // as well, since the escaping side leaves backslashes as they are.
        if (input == null) {
            return null;
        }
        StringBuilder decodedString = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            // i + 5 < length ensures all six chars of the escape exist; a shorter tail is copied
            // unchanged.
            if (i + 5 < input.length() && currentChar == '\\' && input.charAt(i + 1) == 'u') {
                // 找到Unicode转义序列
                String unicodeSequence = input.substring(i + 2, i + 6);
                try {
                    // 将十六进制字符串转换为整数值，并添加到结果字符串中
                    char unicodeChar = (char) Integer.parseInt(unicodeSequence, 16);
                    decodedString.append(unicodeChar);
                } catch (NumberFormatException e) {
                    // 解析失败时丢弃该转义序列
                    e.fillInStackTrace();
                }
                // 跳过已处理的Unicode转义序列
                i += 5;
            } else {
                // 如果不是Unicode转义序列，直接添加到结果字符串中
                decodedString.append(currentChar);
            }
        }
        return decodedString.toString();
    }
}
