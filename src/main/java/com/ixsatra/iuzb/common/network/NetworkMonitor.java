/*
 * Logs connectivity changes through a single ConnectivityManager callback. registerCallback
 * attaches that callback to a default NetworkRequest, and unregisterCallback removes the same
 * object, so the two calls must be paired. Android rejects unregistering a callback that is not
 * currently registered. Each callback method only calls its super method and writes a log line.
 */
package com.ixsatra.iuzb.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;

/**
 * @Description 网络监听
 */
public class NetworkMonitor {

    /**
     * Created eagerly when the class loads, so getInstance returns this same object.
     */
    private static NetworkMonitor instance = new NetworkMonitor();
    NetworkMonitor.NetworkStateCallback networkCallback;

    private NetworkMonitor() {
        this.networkCallback = new NetworkStateCallback();
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public void registerCallback() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobalState.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No capabilities are added beyond the builder's defaults.
        NetworkRequest request = new NetworkRequest.Builder().build();
        cm.registerNetworkCallback(request, this.networkCallback);
    }

    public void unregisterCallback() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobalState.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.unregisterNetworkCallback(this.networkCallback);
    }

    /**
     * Inner class, so each instance keeps a reference to the NetworkMonitor that created it.
     */
    class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
        public NetworkStateCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            Logger.logError("NetworkCallbackImpl", "-----onAvailable-----");
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger.logError("NetworkCallbackImpl", "-----onLost-----");
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Logger.logError("NetworkCallbackImpl", "-----onUnavailable-----");
        }
    }
}
