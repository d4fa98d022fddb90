/*
 * Holds the path strings that RoomApiService's Retrofit annotations refer to, plus a few absolute
 * base URLs for gift, gift tab, frame and badge images. Interface fields are implicitly public
 * static final, and these compile-time constant Strings are what annotation values require.
 */
package com.ixsatra.iuzb.room.model.api;

/**
 * API paths start with a version segment and no leading slash, so Retrofit appends them to the
 * base URL's path; a leading slash would replace any path in the base URL instead.
 */
public interface RoomPathConstants {
    String rankOwnerFansDayPath = "v1/rank/room/owner/fansDay";
    String rankOwnerFansMonthPath = "v1/rank/room/owner/fansMonth";
    String rankRoomRecvDayPath = "v1/rank/room/recvDay";
    String rankRoomRecvMonthPath = "v1/rank/room/recvMonth";
    String rankRoomSendDatingPath = "v1/rank/room/sendDating";

    String roomRosePath = "v1/room/rose";

    /**
     * The voice mic paths share one prefix, so a change to that prefix has to be applied to each
     * of these constants.
     */
    String roomVoiceMicListPath = "v1/room/voice/micList";
    String roomVoiceUpUserMicPath = "v1/room/voice/upUserMic";
    String roomVoiceMicApplyPath = "v1/room/voice/micApply";
    String roomVoiceMicActionPath = "v1/room/voice/micAction";
    String roomVoiceMicChangePath = "v1/room/voice/micChange";
    String roomVoiceMicApplyListPath = "v1/room/voice/micApplyList";
    /**
     * userActionPath, userActionAltPath and userActionTabPath hold the same text, so the three
     * user action calls reach one endpoint; editing one constant moves only the methods that use
     * that constant.
     */
    String userActionPath = "v1/user/action";
    String userActionAltPath = "v1/user/action";

    String userReportPath = "v1/user/report";

    String feedTopicReportPath = "v1/feed/topic/report";
    String userTrueLoveBuyPath = "v1/user/truelove/buy";

    String userTrueLoveInfoPath = "v1/user/truelove/info";

    String userTrueLoveRepresentPath = "v1/user/truelove/represent";

    String userTrueLoveFansListPath = "v1/user/truelove/fanslist";

    String userTrueLoveUpdatePath = "v1/user/truelove/update";

    String userTrueLoveTaskPath = "v1/user/truelove/task";

    String roomSharePath = "v1/room/share";
    String userTrueLoveRankPath = "v1/user/truelove/rank";
    String roomPasswordPath = "v1/room/password";
    String roomModHeartPath = "v1/room/mod/heart";
    /**
     * Unlike the API paths, this is a full URL that ends in a slash, so a file name can be
     * appended to it directly; RoomApiService does not use it.
     */
    String giftImageBaseUrl = "http://file1.assets.example/gift/";

    /**
     * The red pack paths sit under their own top-level segment rather than under the room segment.
     */
    String redPackSendPath = "v1/red_pack/send";
    String redPackListPath = "v1/red_pack/list";
    String redPackGrabPath = "v1/red_pack/grab";
    String redPackInfoPath = "v1/red_pack/info";
    String redPackMinConfPath = "v1/red_pack/minConf";

    String roomVideoLivePath = "v1/room/video/live";
    String roomVideoOpenLivePath = "v1/room/video/openLive";
    String roomVideoRandTopicPath = "v1/room/video/randTopic";
    /**
     * This is the most deeply nested video path; the whole string is one constant, with no parts
     * joined at runtime.
     */
    String roomVideoStrideChannelTokenPath = "v1/room/video/stride/channel/token";
    String roomVideoApplyPkPath = "v1/room/video/applyPK";
    String roomVideoActionPkPath = "v1/room/video/actionPK";
    String roomVideoPkListPath = "v1/room/video/getPKList";
    String roomVideoRecAnchorListPath = "v1/room/video/getRecAnchorList";
    String roomVideoForceTimesPath = "v1/room/video/getForceTimes";
    String roomVideoDownLivePath = "v1/room/video/downLive";
    String roomVideoManageInfoPath = "v1/room/video/manageInfo";
    String roomVideoSaveManagePath = "v1/room/video/saveManage";
    String roomVideoPkConfPath = "v1/room/video/getPKConf";
    /**
     * The luxury bag paths sit under the pay segment even though RoomApiService declares them next
     * to the room calls.
     */
    String payUserLuxuryBagPath = "v1/pay/getUserLuxuryBag";
    String payOpenUserLuxuryBagPath = "v1/pay/openUserLuxuryBag";

    String roomModHeartChoosePath = "v1/room/mod/heartChoose";
    String roomModPkPath = "v1/room/mod/pk";
    String userDressGiftWallPath = "v1/user/dress/giftWall";
    /**
     * Only getStorageFerrule uses this path, and the string is sent exactly as written.
     */
    String storageFerrulePath = "v1/hwd/hcwidrhcwldeh/hgwedthdwadthaw";

    String userDressBadgeWallPath = "v1/user/dress/badgeWall";

    String roomManagerPath = "v1/room/manager";

    /**
     * The v2 path adds one segment to roomManagerPath; both managers calls decode the same
     * response type.
     */
    String roomManagerV2Path = "v1/room/manager/v2";
    String roomManagePath = "v1/room/manage";

    String roomInfoPath = "v1/room/roomInfo";
    String userFollowFansPath = "v1/user/followFans";
    String uploadImagePath = "v1/upload/image";
    String roomUpdateAllowMicPath = "v1/room/updateRoomAllowMic";

    String roomUpdateModPath = "v1/room/updateRoomMod";
    String roomMusicRecommendPath = "v1/room/music/recommend";
    String roomMusicSearchPath = "v1/room/music/search";
    String roomMusicReportPath = "v1/room/music/report";

    String roomPromptPath = "v1/room/prompt";
    String userInRoomPath = "v1/user/inRoom";

    String roomMusicUploadPath = "v1/room/music/upload";
    String roomMusicIsHavePath = "v1/room/music/isHave";
    String roomVoiceInviteUserListPath = "v1/room/voice/inviteUserList";
    String roomMusicSetPath = "v1/room/music/set";

    String rankRoomSendDatingLeftPath = "v1/rank/room/sendDatingLeft";
    String rankRoomSendDatingRightPath = "v1/rank/room/sendDatingRight";

    String roomModInfoPath = "v1/room/mod/info";

    String roomDelBgPath = "v1/room/delBg";

    /**
     * giftImageBaseUrlSecond holds the same text as giftImageBaseUrl, so each one has to be
     * changed on its own. The gift tab, frame and badge bases use the same host with different
     * folders.
     */
    String giftImageBaseUrlSecond = "http://file1.assets.example/gift/";
    String giftTabImageBaseUrl = "http://file1.assets.example/gift_tab/";
    String frameImageBaseUrl = "http://file1.assets.example/frame/";
    String badgeImageBaseUrl = "http://file1.assets.example/badge/";
    /**
     * roomEnterPath and roomEnterAltPath are equal, which is why enterRoom and
     * enterRoomWithPassword reach one endpoint.
     */
    String roomEnterPath = "v1/room/enterRoom";
    String roomEnterAltPath = "v1/room/enterRoom";
    String roomGiftListPath = "v1/room/giftList";

    String giftStockListPath = "v1/gift/stockList";
    String roomOnlineUsersPath = "v1/room/onlineUsers";
    String giftSendPath = "v1/gift/send";
    String userWalletPath = "v1/user/wallet";

    String roomUpdateInfoPath = "v1/room/updateRoomInfo";
    String roomHeartLivePath = "v1/room/heartLive";

    /**
     * This video liveHeart path differs from roomHeartLivePath only in segment order and the video
     * segment, so the two are easy to swap by mistake.
     */
    String roomVideoLiveHeartPath = "v1/room/video/liveHeart";
    String roomMicTimePath = "v1/room/micTime";
    String roomHeartPath = "v1/room/roomHeart";

    String roomTopicPath = "v1/room/topic";

    String roomVoiceMicEmoListPath = "v1/room/voice/micEmoList";
    String userActionTabPath = "v1/user/action";
    String userIsFollowPath = "v1/user/is_follow";

    /**
     * One path feeds two methods that decode different entity types, so a change here affects both
     * background calls.
     */
    String roomBgListPath = "v1/room/bgList";
    String roomUpdateBgPath = "v1/room/updateRoomBg";
    String roomBuyBgPath = "v1/room/buyBg";

    String rankRoomSendDayPath = "v1/rank/room/sendDay";

    String rankRoomSendMonthPath = "v1/rank/room/sendMonth";
}
