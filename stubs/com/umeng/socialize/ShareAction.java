// Stand-in for Umeng share (ShareAction): sharing to a third-party app is not rebuilt; the platform's app is looked for on this device and, when it is missing, the listener hears an error; with it present the share is not completed here and the listener hears a cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final boolean installed = target != null && UMShareAPI.isInstalled(activity, target);
        final boolean hasMedia = web != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            if (!hasMedia) {
                listener.onError(target, new IllegalArgumentException("nothing to share"));
            } else if (installed) {
                listener.onCancel(target);
            } else {
                listener.onError(target, new IllegalStateException(target + " app is not installed"));
            }
        });
    }
}
