// Stand-in for the native request signer (com.lib.iu.Encrypt): the key is the SHA-256 digest, in lower-case hex, of "params|salt|type" in UTF-8.
package com.lib.iu;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {
    private static final Encrypt INSTANCE = new Encrypt();

    public static Encrypt getInstance() {
        return INSTANCE;
    }

    public String makeKey(Context context, String params, String salt, int type) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((params + "|" + salt + "|" + type).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
