/*
 * Gathers the server base addresses and the relative request paths used by the network layer. The
 * upload paths and HWD_LIST_PATH are string literals, which lets ApiService use them as annotation
 * values; those values must stay compile-time constants.
 */
package com.ixsatra.iuzb.common.model.config;

import com.ixsatra.iuzb.common.network.ApiConfig;

public class ApiConstants {
    /**
     * Each of these four copies the ApiConfig field named on its right, so base addresses change
     * in ApiConfig rather than here.
     */
    public static final String BASE_URL = ApiConfig.API_BASE_URL;
    public static final String API_PREFIX = ApiConfig.H5_BASE_URL;
    public static final String API_VERSION = ApiConfig.WWW_BASE_URL;
    public static final String API_TOKEN_PATH = ApiConfig.H5_BASE_URL_ALT;

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path instead
     * of replacing that path.
     */
    public static final String UPLOAD_IMAGE_PATH = "v1/upload/image";
    public static final String UPLOAD_AUDIO_PATH = "v1/upload/audio";
    public static final String UPLOAD_FILE_PATH = "v1/upload/file";

    /**
     * Both image prefixes end in a slash, so a name can be appended directly.
     */
    public static final String GIFT_IMAGE_BASE_URL = "http://files.example/gift/";
    public static final String BADGE_IMAGE_BASE_URL = "http://files.example/badge/";

    public static final String HWD_LIST_PATH = "v1/room/hwdList"; //game list
    public static final String FOLLOW_STATUS_PATH = "ucenter/follow/getFollowStatus";
    public static final String COMMON_PHRASE_PATH = "chara/userLabel/getCommonPhrase";
    public static final String TRUTH_PHRASE_PATH = "v1/official/truthPhrase";

}
