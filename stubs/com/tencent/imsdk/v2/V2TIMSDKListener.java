// Stand-in for Tencent IM SDK v2 (V2TIMSDKListener): connection and login-state events of the in-process SDK.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
