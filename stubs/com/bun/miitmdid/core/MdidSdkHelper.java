// Stand-in for MSA OAID (MdidSdkHelper): the ids are stable UUIDs made from this device's id (OAID), plus the app's package (VAID, AAID); they come on the main thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    static final int INIT_OK = 0;

    public static int InitSdk(Context context, boolean logEnabled, final IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String pkg = context.getPackageName();
        final String oaid = uuid("oaid:" + androidId);
        final String vaid = uuid("vaid:" + pkg + ":" + androidId);
        final String aaid = uuid("aaid:" + pkg + ":" + androidId);
        final IdSupplier supplier = new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        };
        // Support is always reported as true in this stub, whatever the device, while the real SDK
        // can report that the ids are not supported.
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(true, supplier));
        return INIT_OK;
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
