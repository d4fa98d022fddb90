/*
 * Starts a JDK HttpServer on a free loopback port, and the server answers every request with HTTP
 * 200 and a JSON body carrying error code 404003 and a message. RetrofitManager is pointed at that
 * server and HallSearchModel.searchRoom is driven. The test then polls while idling Robolectric's
 * main looper until the latest toast shows the server's message. Finally it checks the requested
 * path and the toast text, so an error code inside a successful HTTP answer must reach the user.
 */
package com.ixsatra.iuzb.common.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixsatra.iuzb.hall.model.impl.HallSearchModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The server's answers {code, msg, data} through RetrofitManager's client, the converter and
 * HttpObserver: an error code reaches the caller's error path with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorCodeTest {

    private static final String MESSAGE = "房间已关闭";

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, so volatile makes the
     * written path visible to the assertion.
     */
    private volatile String requestedPath;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back when the base URL is built
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestedPath = exchange.getRequestURI().getPath();
            byte[] body = ("{\"code\":404003,\"msg\":\"" + MESSAGE + "\",\"data\":[]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // The HTTP status is 200, so the failure is carried only by the code field of the
            // body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The app has started as it does on a device; its client is pointed at this server.
        RetrofitManager.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void errorCodeReachesTheSearchErrorPathWithTheServerMessage() throws InterruptedException {
        new HallSearchModel().searchRoom("no such room", "search_result");

        // Polls at most 250 times at 20 ms, about five seconds. Each pass idles the main looper so
        // work posted there, such as showing the toast, runs.
        for (int i = 0; i < 250 && !MESSAGE.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/v1/room/search", requestedPath);
        assertEquals(MESSAGE, ShadowToast.getTextOfLatestToast());
    }
}
