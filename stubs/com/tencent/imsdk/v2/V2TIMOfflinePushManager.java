// Stand-in for Tencent IM SDK v2 (V2TIMOfflinePushManager): registers the logged-in user's vendor push token with InProcessImServer.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        InProcessImServer.setPushConfig(user, config);
        V2TIMManager.succeed(callback);
    }
}
