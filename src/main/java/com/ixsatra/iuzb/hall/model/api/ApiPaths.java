/*
 * Collects the base address and the relative endpoint paths of the hall service as string
 * constants. Each path has no leading slash and baseUrl ends in one, so a path is meant to be
 * joined directly after it.
 */
package com.ixsatra.iuzb.hall.model.api;

/**
 * Interface fields are implicitly public static final constants, which is what lets HallApi use
 * them as annotation values.
 */
public interface ApiPaths {

    String baseUrl = "http://file1.example/roomtag/";

    String recommendPath = "v1/index/recommend";

    String nearbyPath = "v1/user/nearby";

    String sameCityPath = "v1/index/samecity";

    String fastMatchingPath = "v1/index/fastmatching";

    String roomSearchPath = "v1/room/search";

    String userActionPath = "v1/user/action";

    String randomTitlePath = "v1/room/randomTitle";

    String openVoiceRoomPath = "v1/room/voice/openRoom";

    String voiceRecommendPath = "v1/room/voiceRecommend";

    String tabRecommendPath = "v1/room/tab/recommend";

    String recommendDayPath = "v1/room/recommandDay";

    String hotDayPath = "v1/room/hotDay";

    String freshDayPath = "v1/room/freshDay";

    String followListPath = "v1/room/followList";

    String audioListPath = "v1/room/audioList";

    String videoRecommendPath = "v1/room/videoRecommend";

    String videoListPath = "v1/room/videoList";

    String voiceListPath = "v1/room/voiceList";

    String prepareVoicePath = "v1/room/voice/prepare";

    String signInfoPath = "v1/task/signInfo";

    String signInPath = "v1/task/signIn";

    String gllPath = "v1/user/gll";

    String gpsCheckPath = "v1/user/gps/check";

    String followVideoListPath = "v1/room/followVideoList";

    String followVoiceListPath = "v1/room/followVoiceList";
}
