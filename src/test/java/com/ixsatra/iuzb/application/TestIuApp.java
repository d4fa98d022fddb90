package com.ixsatra.iuzb.application;

import com.ixsatra.stub.server.StubServer;
import com.tencent.imsdk.v2.InProcessImServer;

/**
 * The application Robolectric creates for the manifest's IuApp in every test (it takes the class
 * named Test + the application's name beside it): IuApp itself, with the server stand-in started
 * first, since the app's base URLs are fixed when they are first read. Each test starts from the
 * servers' seed state.
 */
public class TestIuApp extends IuApp {

    @Override
    public void onCreate() {
        StubServer.start();
        StubServer.reset();
        InProcessImServer.reset();
        super.onCreate();
    }
}
