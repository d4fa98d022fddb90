// Stand-in for AndroidUtilCode's EncryptUtils (obfuscated name z): hands on to EncryptUtils.
package com.blankj.utilcode.util;

public final class z {
    private z() {
    }

    /** encryptMD5ToString(String) */
    public static String b(String data) {
        return EncryptUtils.encryptMD5ToString(data);
    }
}
