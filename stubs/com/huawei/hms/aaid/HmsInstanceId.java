// Stand-in for Huawei HMS push (HmsInstanceId): the push service is not rebuilt; a device with HMS (a Huawei or Honor build) answers with a token made from this device's id and the app's package; any other device has no HMS.
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {
    static final int NO_HMS = 1;
    static final int ARGUMENTS_INVALID = 2;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !"honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new ApiException(NO_HMS, "HMS Core is not on this device");
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(ARGUMENTS_INVALID, "app id and scope are needed");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(("huawei:" + context.getPackageName() + ":" + androidId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
