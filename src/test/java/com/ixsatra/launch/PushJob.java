package com.ixsatra.launch;

import android.content.Intent;

import com.ixsatra.iuzb.message.third.upush.service.UmengNotificationService;

import org.json.JSONObject;

/** The services and push jobs J114-J120: what the push SDKs hand the app. */
public abstract class PushJob extends LaunchJob {

    /** The Umeng push SDK starts the app's push service with a message's body. */
    protected void push(int msgtype) throws ClassNotFoundException {
        String custom = "{\"msgtype\":" + msgtype + ",\"title\":\"title " + msgtype + "\",\"text\":\"text\","
                + "\"rid\":\"20001\",\"nickname\":\"小雨\",\"url\":\"http://h5.example/event\"}";
        String body = "{\"msg_id\":\"m" + msgtype + "\",\"body\":{\"title\":\"t\",\"text\":\"x\",\"ticker\":\"k\","
                + "\"play_sound\":false,\"custom\":" + JSONObject.quote(custom) + "}}";
        app.startService(new Intent(app, UmengNotificationService.class).putExtra("body", body));
        runStartedServices();
    }
}
