/*
 * Shrinks the display density of each new activity's Resources when the device reports a
 * navigation bar height. init registers a single instance for the whole application.
 * onActivityCreated reaches the DisplayMetrics held inside the Resources by reflection on private
 * fields and scales the density in place. The first density seen is kept, and scaling happens only
 * while the metrics still hold that value.
 */
package com.ixsatra.app.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class AutoUtil implements Application.ActivityLifecycleCallbacks {
    /**
     * -1 means no density has been recorded yet. Only one instance is registered, so all
     * activities share this value.
     */
    private float defaultDensit = -1;

    public static void init(Application application){
        application.registerActivityLifecycleCallbacks(new AutoUtil());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        autoUi(activity.getResources());
    }

    private void autoUi(Resources resources){
        //底部导航栏高度
        try {
            int navigationBarHeight = getNavigationBarHeight(resources);
            // A zero or negative height leaves density untouched. A missing dimen makes the lookup
            // throw, and the catch below logs it.
            if(navigationBarHeight<=0){
                return;
            }
            Class<?> resourcesClass = Class.forName("android.content.res.Resources");
            Field mResourcesImplField = resourcesClass.getDeclaredField("mResourcesImpl");
            mResourcesImplField.setAccessible(true);
            Object mResourceImpl = mResourcesImplField.get(resources);
            Field mMetricsField = mResourceImpl.getClass().getDeclaredField("mMetrics");
            mMetricsField.setAccessible(true);
            DisplayMetrics mMetrics = (DisplayMetrics) mMetricsField.get(mResourceImpl);
            if(defaultDensit==-1){
                defaultDensit = mMetrics.density;
            }
            // Metrics that were already scaled no longer match the recorded density, so they are
            // not shrunk a second time.
            if(defaultDensit==mMetrics.density) {
                // Width over bar height is integer division. For example, 1080 / 126 = 8, so the
                // factor is 1 - 0.08 and a density of 3.0 becomes 2.76.
                mMetrics.density = mMetrics.density * (1 - mMetrics.widthPixels / navigationBarHeight / 100.0f);
            }
            mMetricsField.set(mResourceImpl,mMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getNavigationBarHeight(Resources resources) {
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
