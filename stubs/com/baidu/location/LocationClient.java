// Stand-in for Baidu location (LocationClient): a device that reports, once per start or restart, the location that the system properties stub.location.latitude, .longitude, .province and .city give; without them, its own place (Futian, Shenzhen).
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            report();
        }
    }

    public void restart() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            return new BDLocation(BDLocation.TYPE_NO_PERMISSION, 0, 0, null, null);
        }
        // No failure other than missing permission is reported here, while Baidu's client can also
        // report errors such as a failed network or server lookup.
        boolean address = option != null && option.wantsAddress();
        return new BDLocation(BDLocation.TYPE_FIX, Double.parseDouble(System.getProperty("stub.location.latitude", "22.543")),
                Double.parseDouble(System.getProperty("stub.location.longitude", "114.058")),
                address ? System.getProperty("stub.location.province", "广东") : null,
                address ? System.getProperty("stub.location.city", "深圳") : null);
    }

    private void report() {
        final BDLocation location = locate();
        for (final BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            main.post(() -> {
                if (started) {
                    listener.onReceiveLocation(location);
                }
            });
        }
    }
}
