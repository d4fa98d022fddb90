/*
 * Holds the analytics event codes as String constants, grouped by screen or feature with a comment
 * per group. Each value equals the number in its constant name, e.g. STAT_CODE_2043 is "2043", and
 * the values fit the String objId parameter of the UmengStatistics tracking methods. Groups are
 * not in numeric order, so look up a code by name rather than by position.
 */
package com.ixsatra.iuzb.common.utils.stat;

/**
 * All fields are static final Strings set from literals, which makes them compile-time constants:
 * Java copies each value into the classes that use it, so a changed value reaches a caller only
 * once that caller is recompiled too.
 */
public class StatCodes {

    //广告使用
    public static final String STAT_CODE_2028 = "2028";    //广告位上限
    public static final String STAT_CODE_2029 = "2029";    //广告点击展示
    public static final String STAT_CODE_2030 = "2030";    //广告切换点击
    public static final String STAT_CODE_2031 = "2031";    //广告位引导时点击 进入非默认直播间
    public static final String STAT_CODE_2032 = "2032";    //广告位引导时点击 进入默认直播间
    public static final String STAT_CODE_2033 = "2033";    //广告位引导 关闭按钮
    public static final String STAT_CODE_2034 = "2034";    //广告位引导 n秒后自动关闭
    public static final String STAT_CODE_2035 = "2035";    //广告位引导 点击切换广告后再回到原广告


    /**
     * The quick-match group runs from 2036 to 2042 in step order: entry, batch-match effect, the
     * three-second mark, the result, and the outcomes after a failed match, ending with the
     * thirty-second idle close.
     */
    public static final String STAT_CODE_2036 = "2036";    //匹配-快速匹配2036
    public static final String STAT_CODE_2037 = "2037";    //快速匹配-批量匹配人声效展示2037
    public static final String STAT_CODE_2038 = "2038";    //快速匹配-批量匹配 3秒达到
    public static final String STAT_CODE_2039 = "2039";    //快速匹配-配匹结果
    public static final String STAT_CODE_2040 = "2040";    //快速匹配-匹配失败后直接关闭页面
    public static final String STAT_CODE_2041 = "2041";    //快速匹配-匹配失败后 提交等待按钮
    public static final String STAT_CODE_2042 = "2042";    //快速匹配 提交等待 30秒无任何操作关闭页面


    /**
     * Channel codes 2043 to 2053 follow straight on from the quick-match group; 2050 to 2052 are
     * for single-host rooms, split by silent batch, whitelist or avatar tap, and 2053 is the
     * audio-room avatar tap.
     */
    public static final String STAT_CODE_2043 = "2043";    //频道-频道进入 2043
    public static final String STAT_CODE_2044 = "2044";    //频道-频道进入展示  2044
    public static final String STAT_CODE_2045 = "2045";    //频道-频道点开显示  2045
    public static final String STAT_CODE_2046 = "2046";    //频道-频道小icon关闭 2046
    public static final String STAT_CODE_2047 = "2047";    //频道-频道关注主动点击 2047
    public static final String STAT_CODE_2048 = "2048";    //频道-频道关注静默点击 2048
    public static final String STAT_CODE_2049 = "2049";    //频道-频道点首页直播关注 2049
    public static final String STAT_CODE_2050 = "2050";    //频道-频道直播间为个播 静默 批量 2050
    public static final String STAT_CODE_2051 = "2051";    //频道-频道直播间为个播 静默 白名单 2051
    public static final String STAT_CODE_2052 = "2052";    //频道-频道直播间为个播 点头像 2052
    public static final String STAT_CODE_2053 = "2053";    //频道-频道直播间为音频 点头像 2053

    /**
     * 2000 sits alone here, out of numeric order, as the code for opening a room list from the
     * section page.
     */
    public static final String STAT_CODE_2000 = "2000"; //分区页-打开房间列表

    //分区浏览
    public static final String STAT_CODE_2080 = "2080";    //   频道模块-收起 2080
    /**
     * The channel module codes 2080 to 2086 are declared before 2054 to 2079, so declaration order
     * and numeric order differ here as well.
     */
    public static final String STAT_CODE_2081 = "2081";    //   频道模块-顶部列表展示 2081
    public static final String STAT_CODE_2082 = "2082";    //   频道模块-左/右滑动频道列表 2082
    public static final String STAT_CODE_2083 = "2083";    //   频道模块-喜欢频道展示 2083
    public static final String STAT_CODE_2084 = "2084";    //   频道模块-频道列表加载成功 2084
    public static final String STAT_CODE_2085 = "2085";    //   频道模块-默认频道 2085
    public static final String STAT_CODE_2086 = "2086";    //   频道模块-喜欢频道 2086

    /**
     * 2054 to 2057 are home-page actions: search, broadcast display, broadcast download and cache
     * clearing.
     */
    public static final String STAT_CODE_2054 = "2054";    //   首页-搜索 2054
    public static final String STAT_CODE_2055 = "2055";    //   首页-展示广播 2055
    public static final String STAT_CODE_2056 = "2056";    //   首页-广播下载 2056
    public static final String STAT_CODE_2057 = "2057";    //   首页-清理缓存 2057

    /**
     * 2058 to 2078 cover the feed; the non-live entries 2068 to 2074 and the live entries 2075 to
     * 2078 share actions such as like, comment and swipe right, so the constant sent must match
     * whether the poster is live.
     */
    public static final String STAT_CODE_2058 = "2058";    //   动态列表 2058
    public static final String STAT_CODE_2059 = "2059";    //   动态左上上角用户信息--直播中 2059
    public static final String STAT_CODE_2060 = "2060";    //   动态左上上角用户信息--未直播 2060
    public static final String STAT_CODE_2061 = "2061";    //   动态-视频/图片 2061 
    public static final String STAT_CODE_2062 = "2062";    //   动态-全部 2062 
    public static final String STAT_CODE_2063 = "2063";    //   动态-好友 2063 
    public static final String STAT_CODE_2064 = "2064";    //   动态-关注 2064 
    public static final String STAT_CODE_2065 = "2065";    //   动态-心动 2065 
    public static final String STAT_CODE_2066 = "2066";    //   动态-消息 2066 
    public static final String STAT_CODE_2067 = "2067";    //   动态-加入直播间 2067 
    public static final String STAT_CODE_2068 = "2068";    //   动态未直播-私聊 2068 
    public static final String STAT_CODE_2069 = "2069";    //   动态未直播-更多 2069 
    public static final String STAT_CODE_2070 = "2070";    //   动态未直播-Asmr/播客/旅行/心情情感/情感交流/学习排行 2070 
    public static final String STAT_CODE_2071 = "2071";    //   动态未直播-视频 2071 
    public static final String STAT_CODE_2072 = "2072";    //   动态未直播-点赞 2072 
    public static final String STAT_CODE_2073 = "2073";    //   动态未直播-评论区 2073 
    public static final String STAT_CODE_2074 = "2074";    //   动态未直播-右滑 2074 
    public static final String STAT_CODE_2075 = "2075";    //   动态直播中-全屏 2075 
    public static final String STAT_CODE_2076 = "2076";    //   动态直播中-点赞 2076 
    public static final String STAT_CODE_2077 = "2077";    //   动态直播中-评论区 2077 
    public static final String STAT_CODE_2078 = "2078";    //   动态直播中-右滑 2078 
    /**
     * 2079 and 2080 both record collapsing a channel view, one listed with the feed codes and one
     * with the channel module, so check which one a screen is meant to send.
     */
    public static final String STAT_CODE_2079 = "2079";    //   频道-收起 2079 

    //注册登录相关埋点
    public static final String STAT_CODE_2001 = "2001";    // 打开app
    /**
     * The sign-in codes run 2001 to 2006, with 2021 placed at the end of the group for
     * phone-number registration; the page groups below pick up again at 2007.
     */
    public static final String STAT_CODE_2002 = "2002";    // 同意隐私协议
    public static final String STAT_CODE_2003 = "2003";    //   激活
    public static final String STAT_CODE_2004 = "2004";    //   注册/登录
    public static final String STAT_CODE_2005 = "2005";    //   注册登录渠道
    public static final String STAT_CODE_2006 = "2006";    //   选择性别
    public static final String STAT_CODE_2021 = "2021";    //   手机号注册
    //首页页面埋点
    public static final String STAT_CODE_2007 = "2007";    //   查看个播列表
    public static final String STAT_CODE_2008 = "2008";    //   快速匹配按钮
    public static final String STAT_CODE_2009 = "2009";    //   图书广播
    public static final String STAT_CODE_2010 = "2010";    //   筛选
    public static final String STAT_CODE_2011 = "2011";    //   查看用户详情
    public static final String STAT_CODE_2012 = "2012";    //   右滑切换个播
    public static final String STAT_CODE_2013 = "2013";    //   个播直播间
    public static final String STAT_CODE_2014 = "2014";    //   图书广播直播间
    //附近页面
    public static final String STAT_CODE_2015 = "2015";    //   进入图书广播直播间
    public static final String STAT_CODE_2016 = "2016";    //   查看附近的人
    //个播和广播页面
    public static final String STAT_CODE_2017 = "2017";    //   查看礼物
    public static final String STAT_CODE_2018 = "2018";    //   查看私信
    //个播页面
    public static final String STAT_CODE_2020 = "2020";    //   选择关注
    //我的页面
    public static final String STAT_CODE_2022 = "2022";    //   进入个人详情
    /**
     * The profile-page group jumps from 2023 to 2025, so numbers within one group are not always
     * consecutive.
     */
    public static final String STAT_CODE_2023 = "2023";    //   绑定手机号
    public static final String STAT_CODE_2025 = "2025";    //   查看榜单
    public static final String STAT_CODE_2026 = "2026";    //   认证入口
    public static final String STAT_CODE_2027 = "2027";    //   我的收益
}
