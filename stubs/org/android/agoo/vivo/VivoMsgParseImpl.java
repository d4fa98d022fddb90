// Stand-in for Umeng push's Vivo channel (agoo VivoMsgParseImpl): reads the push message that a Vivo notification click carries.
package org.android.agoo.vivo;

import android.content.Intent;

import com.taobao.agoo.BaseNotifyClickActivity;

public class VivoMsgParseImpl implements BaseNotifyClickActivity.INotifyListener {

    @Override
    public String parseMsgFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra("body");
    }

    @Override
    public String getMsgSource() {
        return "vivo";
    }
}
