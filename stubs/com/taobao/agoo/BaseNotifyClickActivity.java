// Stand-in for Umeng push (agoo BaseNotifyClickActivity): keeps the vendor message parsers that a notification click is read with.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNotifyClickActivity extends Activity {

    /** Reads the push message that a vendor's notification click carries. */
    public interface INotifyListener {
        String parseMsgFromIntent(Intent intent);

        String getMsgSource();
    }

    private static final List<INotifyListener> LISTENERS = new ArrayList<>();

    public static void addNotifyListener(INotifyListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.add(listener);
        }
    }
}
