// Stand-in for the Umeng push channel (com.taobao.accs UtilityImpl): tells whether this is the app's main process.
package com.taobao.accs.utl;

import android.content.Context;

import com.umeng.commonsdk.utils.UMUtils;

public class UtilityImpl {

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
