// Stand-in for Umeng push's Oppo channel (agoo OppoMsgParseImpl): reads the push message that an Oppo notification click carries.
package org.android.agoo.oppo;

import android.content.Intent;

import com.taobao.agoo.BaseNotifyClickActivity;

public class OppoMsgParseImpl implements BaseNotifyClickActivity.INotifyListener {

    @Override
    public String parseMsgFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra("body");
    }

    @Override
    public String getMsgSource() {
        return "oppo";
    }
}
