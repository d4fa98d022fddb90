/*
 * Shows a toast centered on screen, using a custom layout whose text view holds the message; the
 * two public methods differ only in duration.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.base.AppGlobalState;

public class ToastUtils2 {

    public static void showShort(String msg){
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg){
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration){
        // The application context held in AppGlobalState is used for both inflating and the toast,
        // so callers pass no context.
        final Context context = AppGlobalState.appContext;

        final View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        ((TextView)view.findViewById(R.id.tv_msg)).setText(msg);

        final Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
