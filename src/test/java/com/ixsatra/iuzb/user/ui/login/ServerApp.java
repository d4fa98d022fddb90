package com.ixsatra.iuzb.user.ui.login;

import com.ixsatra.iuzb.application.IuApp;
import com.ixsatra.stub.server.StubServer;

/**
 * The app with the server stand-in running before it starts: ApiConfig fixes its base URLs when
 * the app first loads it, so the server's address must be set by then.
 */
public class ServerApp extends IuApp {
    static {
        StubServer.start();
    }
}
