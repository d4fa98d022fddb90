package com.ixsatra.iuzb.message.model.api;

//消息模块所需要的接口路径
public interface MessageUrls {
    //用户校验信息（含IM签名）
    String userCheckPath = "v1/user/check";
    //获取通知列表
    String feedNoticePath = "v1/feed/notice";
    //获取用户信息
    String userDetailsPath = "v1/user/details";
    //获取用户搭讪信息
    String userInAccostPath = "v1/user/inAccost";
    //获取用户私信信息
    String userInMessagePath = "v1/user/inMessage";

    //搭讪配置信息
    String accostConfigPath = "v1/user/accost/config";

    //搭讪开关状态修改
    String accostStatusPath = "v1/user/accost/status";

    //搭讪检测
    String accostCheckPath = "v1/user/accost/check";

    //推荐一个房间
    String roomRecommendOnePath = "v1/room/recommandOne";
    //用户活动支付信息
    String userActivityPayInfoPath = "v1/user/getUserActivityPayInfo";

    //聊天日志上报
    String userChatLogPath = "v1/user/chat/log";

}
