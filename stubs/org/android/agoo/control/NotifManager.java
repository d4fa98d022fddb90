// Stand-in for Umeng push (agoo NotifManager): the push service is not rebuilt; a vendor token report is kept here and logged.
package org.android.agoo.control;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class NotifManager {
    private static final Map<String, String> REPORTED = new HashMap<>();
    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void reportThirdPushToken(String token, String type, boolean force) {
        synchronized (REPORTED) {
            if (!force && token.equals(REPORTED.get(type))) {
                return;
            }
            REPORTED.put(type, token);
        }
        Log.i("NotifManager", "vendor token " + type + "=" + token);
    }
}
