// Stand-in for Umeng push (UMessage): a push message read from its JSON form.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public final String msg_id;
    public final JSONObject raw;

    public UMessage(JSONObject json) {
        this.raw = json;
        this.msg_id = json.optString("msg_id");
    }
}
