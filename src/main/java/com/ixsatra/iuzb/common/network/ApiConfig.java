/*
 * Holds request constants and chooses the base URLs once, when the class is first initialized. The
 * static block picks http or https from the AppSettings test-environment flag. When the iu.server
 * system property is set, its value replaces the whole of every base URL. The five base URLs are
 * final, so they keep the values computed there for the life of the class.
 */
package com.ixsatra.iuzb.common.network;

import com.ixsatra.iuzb.common.utils.preference.AppSettings;

public class ApiConfig {

    public static final String ROOM_EMO_BASE_URL = "http://file1.appservice.example/room_emos/";

    public static final String URL_NAME_KEY = "url_name";
    public static final String PAY_TYPE = "pay";
    public static final String FACE_TYPE = "face";
    // 请求成功的 code 值
    public static final int HTTP_OK = 200;
    public static final int ERROR_CODE_401101 = 401101;
    public static final int ERROR_CODE_401102 = 401102;
    public static final int ERROR_CODE_401103 = 401103;
    public static final int ERROR_CODE_403101 = 403101;
    public static final int ERROR_CODE_401100 = 401100;
    public static final int ERROR_CODE_404003 = 404003;

    /**
     * Starts as https; the static block overwrites it before any base URL is built.
     */
    private static String scheme = "https";

    public final static String API_BASE_URL;

    public final static String PAY_BASE_URL;

    public final static String H5_BASE_URL;

    public final static String WWW_BASE_URL;

    public final static String H5_BASE_URL_ALT;

    static {
        scheme = AppSettings.getInstance().isTestEnvironment() ? "http" : "https";
        // The system property iu.server (e.g. "http://127.0.0.1:8080/") points every base URL at one server.
        String server = System.getProperty("iu.server");
        API_BASE_URL = server != null ? server : scheme + "://api.appservice.example/";
        PAY_BASE_URL = server != null ? server : scheme + "://pay.appservice.example/";
        H5_BASE_URL = server != null ? server : scheme + "://h5.appservice.example/";
        WWW_BASE_URL = server != null ? server : scheme + "://www.appservice.example/";
        H5_BASE_URL_ALT = server != null ? server : scheme + "://h5.appservice.example/";
    }

    /**
     * Sets scheme to http and turns on the AppSettings test environment. Calling this static
     * method first runs class initialization, so the final base URLs are already built and this
     * call does not rebuild them.
     */
    public static void useHttpScheme() {
        scheme = "http";
        AppSettings.getInstance().enableTestEnvironment();
    }
}
