/*
 * Relative endpoint paths used by the ApiService annotations; with no leading slash, Retrofit
 * resolves each against the base URL and keeps any path that URL has.
 */
package com.ixsatra.iuzb.model.api;

public interface ApiPaths {
    String ACTIVATE_PATH = "v1/device/activate";
    String UPDATE_INFO_PATH = "v1/device/updateInfo";
    String ROOM_TABS_PATH = "v1/room/roomTabs";//获取大厅tabs
    String INDEX_TABS_PATH = "v1/index/tabs";//获取首页tab
    String MUSIC_SET_PATH = "v1/room/music/set";//房间背景音乐设置
    String ROOM_PASSWORD_PATH = "v1/room/password";//房间密码
    String AD_PATH = "v1/app/oAd";//获取广告
    String ROOM_INFO_PATH = "v1/room/roomInfo";//房间信息
}
