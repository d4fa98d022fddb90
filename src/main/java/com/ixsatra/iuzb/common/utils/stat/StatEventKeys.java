/*
 * Defines the event key strings and numeric type ids used for analytics. Most keys come paired
 * with an _ID whose number is the branch BuriedPointUtil.buildStatParams takes for that key:
 * NEARBY_EVENT_ID 18, for example, selects NEARBY_EVENT. TYPE_ID_0 to TYPE_ID_8 hold the same
 * numbers 0 to 8 as strings for the list types. The file also holds gift-statistics keys for rooms
 * and iu, and BuriedPointUtil.getIuRecvEventKey reads the iu receive keys.
 */
package com.ixsatra.iuzb.common.utils.stat;

/**
 * Fields are public static but not final, so they are not compile-time constants, cannot serve as
 * switch case labels, and any code can reassign them at run time.
 */
public class StatEventKeys {
    /**
     * Several keys share one string: NEARBY_EVENT, NEARBY_LIST_EVENT and NEARBY_TYPE are all
     * "nearby", and "recommand_user" and "feed_list" each appear three times, so the key string
     * alone does not tell these events apart; the type number given to buildStatParams does.
     */
    public static String NEARBY_EVENT = "nearby"; //附近
    public static int NEARBY_EVENT_ID = 18;
    public static String RECOMMEND_USER_EVENT = "recommand_user"; //推荐用户列表
    public static int RECOMMEND_USER_EVENT_ID = 9;
    public static String ROOM_USER_IN_ROOM_EVENT = "room_user_inroom"; //个播列表卡片 “房间内”
    public static int ROOM_USER_IN_ROOM_EVENT_ID = 10;
    public static String FEED_LIST_EVENT = "feed_list";    //动态列表 feed_list
    public static int FEED_LIST_EVENT_ID = 11;
    public static String USER_DETAIL_EVENT = "user_detail";
    public static int USER_DETAIL_EVENT_ID = 12;
    public static String NEARBY_LIST_EVENT = "nearby";
    public static int NEARBY_LIST_EVENT_ID = 13;
    //房间内送礼统计
    public static String ROOM_SEND_DAY_KEY = "room_sendDay";
    public static String ROOM_SEND_MONTH_KEY = "room_sendMonth";
    public static String ROOM_RECV_DAY_KEY = "room_recvDay";
    public static String ROOM_RECV_MONTH_KEY = "room_recvMonth";
    public static String ROOM_SEND_DATING_KEY = "room_sendDating";
    //iu相关统计
    public static String IU_SEND_DAY_KEY = "iu_sendDay";
    public static String IU_SEND_WEEK_KEY = "iu_sendWeek";
    public static String IU_SEND_MONTH_KEY = "iu_sendMonth";
    public static String IU_RECV_DAY_KEY = "iu_recvDay";
    public static String IU_RECV_WEEK_KEY = "iu_recvWeek";
    public static String IU_RECV_MONTH_KEY = "iu_recvMonth";
    public static String TASK_EVENT = "task"; //任务
    /**
     * Some ids are Strings, such as this one and those for 20, 27, 28 and 29, while the others are
     * ints, so a String id must be parsed before it can be passed as the int type of
     * buildStatParams.
     */
    public static String TASK_EVENT_ID = "19"; //任务
    public static String QUICK_MATCHING_EVENT = "quick_matching"; //快速匹配
    public static String RECOMMEND_USER_LIST_TYPE = "recommand_user"; //推荐用户列表
    public static String QUICK_MATCHING_EVENT_ID = "20"; //快速匹配
    public static String PRIVATE_MSG_EVENT = "private_msg"; //私信
    public static int PRIVATE_MSG_EVENT_ID = 21; //私信
    public static String NOTICE_EVENT = "notice"; //通知
    public static int NOTICE_EVENT_ID = 22; //通知
    public static String FEED_LIST_ALT_EVENT = "feed_list"; //动态列表
    public static int FEED_LIST_ALT_EVENT_ID = 23; //动态列表
    public static String FEED_INFO_EVENT = "feed_info";
    public static int FEED_INFO_EVENT_ID = 24;
    public static String VISIT_EVENT = "visit";
    public static int VISIT_EVENT_ID = 25;
    public static String FEED_COMMENT_EVENT = "feed_comment";
    public static int FEED_COMMENT_EVENT_ID= 26;
    public static String FEED_DETAIL_EVENT="feed_detail";
    public static String FEED_DETAIL_EVENT_ID = "27";
    public static String FEED_COMMONT_EVENT="feed_commont";
    public static String FEED_COMMONT_EVENT_ID= "28";
    public static String PREPARE_ROOM_EVENT = "prepare_room"; //准备直播间
    public static String PREPARE_ROOM_EVENT_ID = "29"; //准备直播间




    public static String TYPE_ID_0 = "0"; //推荐列表
    public static String RECOMMEND_ROOM_LIST_TYPE = "recommand_room_list"; //推荐房间列表
    public static String TYPE_ID_1 = "1"; //推荐房间列表
    public static String FEED_LIST_TYPE = "feed_list"; //动态列表
    public static String TYPE_ID_2 = "2"; //动态列表
    public static String USER_DETAIL_TYPE = "user_detail"; //用户详情
    public static String TYPE_ID_3 = "3"; //用户详情
    public static String USER_CHAT_TYPE = "user_chat"; //用户聊天列表
    public static String TYPE_ID_4 = "4"; //用户聊天列表
    public static String RANK_LIST_TYPE = "rank_list"; //排行
    public static String TYPE_ID_5 = "5"; //排行
    public static String PLAN_TYPE = "plan"; //计划
    public static String TYPE_ID_6 = "6"; //计划
    public static String ACTIVITY_TYPE = "activity"; //获取活动列表
    public static String TYPE_ID_7 = "7"; //获取活动列表
    public static String NEARBY_TYPE = "nearby"; //附近列表
    public static String TYPE_ID_8 = "8"; //附近列表
    //广场进入房间的统计来源
    public static String ENTER_ROOM_SOURCE = TYPE_ID_1; //广场的房间列表
    public static String ROOM_ENTER_SOURCE = TYPE_ID_2; //推荐动态
    public static String DYNAMIC_ROOM_SOURCE = TYPE_ID_2; //关注动态


    //用户行为统计
    public static String RECOMMEND_USER_TYPE = "recommand_user"; //推荐用户列表
    public static int RECOMMEND_USER_TYPE_ID = 14;
    public static String ROOM_USER_IN_ROOM_TYPE = "room_user_inroom"; //个播列表卡片 “房间内”
    public static int ROOM_USER_IN_ROOM_TYPE_ID = 15;
    public static String ROOM_FROM_GAME = "room_from_game"; //从游戏页进入房间
    public static String RANK_LIST_EVENT = "rank_list";
    public static int RANK_LIST_EVENT_ID = 16;
    public static String ACTIVITY_EVENT = "activity";
    public static int ACTIVITY_EVENT_ID = 17;

}
