/*
 * Wraps Umeng analytics. initUmeng configures the SDK with the app key, channel, phone device type
 * and message secret, stores the device OAID when Umeng reports it, and turns on automatic page
 * collection. The static track methods forward custom events and page start, end, resume and pause
 * calls to MobclickAgent. trackEventWithUserInfo and addUserInfoAndTrack add the device model, the
 * time and fields of the current user from AppGlobalState to an event, then send it with the
 * application context.
 */
package com.ixsatra.iuzb.common.utils.stat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.iuzb.common.utils.device.DeviceInfo;

import java.util.HashMap;

public class UmengStatistics {

    public static final String TAG = "StatisticsUtil";

    public static final int DEVICE_TYPE_PHONE = 1;
    //更新session时长，在程序后台5分钟后切回来，会重启生成一个session
    public static final long SESSION_CONTINUE_MILLIS = 300000l;

    /**
     * 日志开启后会每发一次请求都会打Log.e
     */
    public static final boolean LOG_ENABLED = false;

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance hands
     * out this one object.
     */
    private static final UmengStatistics INSTANCE = new UmengStatistics();

    private UmengStatistics() {
    }

    public static UmengStatistics getInstance() {
        return INSTANCE != null ? INSTANCE : new UmengStatistics();
    }


    /**
     * Passes only the key and channel; the full setup, including device type and secret, happens
     * in initUmeng.
     */
    public void preInitUmeng(String channel) {
        UMConfigure.preInit(AppGlobalState.appContext, UMENG_APP_KEY, channel);
    }

    public void initUmeng(String channel) {
        //初始化参数依次为 context, UMENG_APP_KEY, Channel ID, 设备类型, push推送业务的secret
        UMConfigure.setLogEnabled(LOG_ENABLED);
        UMConfigure.init(AppGlobalState.appContext, UMENG_APP_KEY, channel, DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        // The OAID arrives through a callback rather than as a return value, so it is saved
        // whenever Umeng delivers it, possibly after initUmeng has returned.
        UMConfigure.getOaid(AppGlobalState.appContext, s -> {
            saveOaid(s);
        });
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }


    private static void saveOaid(String oaid) {
        // Writes the OAID both to the shared device header and to the app settings.
        DeviceInfo.getInstance().header.oaid = oaid;
        PrefsHolder.AppSettings.getInstance().setOaid(oaid);
    }

    /**
     * 设置 session的间隔
     * 参数：session短于这个设定值将被视为是同一个session,否则为新的session.
     */
    public void initSessionConfig() {
        UMConfigure.setLogEnabled(LOG_ENABLED);
        MobclickAgent.setSessionContinueMillis(SESSION_CONTINUE_MILLIS);
    }

    public static void trackEvent(Context context, String objId) {
        MobclickAgent.onEvent(context, objId);
    }

    public static void trackEventWithParams(Context context, String objId, HashMap<String, String> params) {
        MobclickAgent.onEvent(context, objId, params);
    }

    public static void trackAppEventWithParams(String objId, HashMap<String, String> params) {
        MobclickAgent.onEvent(AppGlobalState.appContext, objId, params);
    }

    //使用当前用户的一些信息，性别等
    public static void trackSimpleEvent(String objId) {
        trackEventWithUserInfo(objId, "", "");
    }

    /**
     * User fields are added only when a current user exists; with no user the map holds at most
     * the extra pair. That pair is put last, so a key such as "age" replaces the user's age. An
     * empty key or value is dropped, which is how trackSimpleEvent sends only user fields.
     */
    public static void trackEventWithUserInfo(String objId, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        UserEntity user = AppGlobalState.getCurrentUser();
        if (user != null) {
            params.put("model", DeviceUtils.getModel());//手机型号
            params.put("time", TimeUtils.getNowString());//当前时间点
            params.put("is_anchor", user.getIs_anchor() + "");//是否是个播
            params.put("is_charge", user.getIs_charge() + "");//是否充值
            params.put("age", user.getAge() + "");//年龄
            params.put("province", TextUtils.isEmpty(user.getProvince()) ? "" : user.getProvince());//省份
            params.put("sex", TextUtils.isEmpty(user.getSex()) ? "" : user.getSex());//性别

        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {//拓展字段
            params.put(key, value);
        }
        trackAppEventWithParams(objId, params);
    }

    /**
     * Adds to the caller's own map, so the caller sees the user fields afterwards. Here the user
     * fields are put after the caller's entries, so a caller's "sex" is overwritten whenever a
     * user exists.
     */
    private static void addUserInfoAndTrack(String objId, HashMap<String, String> params) {
        UserEntity user = AppGlobalState.getCurrentUser();
        if (user != null) {
            params.put("model", DeviceUtils.getModel());//手机型号
            params.put("time", TimeUtils.getNowString());//当前时间点
            params.put("is_anchor", user.getIs_anchor() + "");//是否是个播
            params.put("is_charge", user.getIs_charge() + "");//是否充值
            params.put("age", user.getAge() + "");//年龄
            params.put("province", TextUtils.isEmpty(user.getProvince()) ? "" : user.getProvince());//省份
            params.put("sex", TextUtils.isEmpty(user.getSex()) ? "" : user.getSex());//性别

        }
        trackAppEventWithParams(objId, params);
    }

    public static void trackPageResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void trackPagePause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    // 页面的开始统计，用于统计页面的生命周期，此方法一定要与onPageEnd配对使用，否则统计无效。
    public static void trackPageStart(Object className) {
        // The page name is the simple class name of the object passed in, so pass the page itself;
        // trackPageStart(this) pairs with trackPageEndByName given that class's simple name.
        MobclickAgent.onPageStart(className.getClass().getSimpleName());
    }

    // 页面的结束统计，用于统计页面的生命周期，此方法一定要与onPageStart配对使用，否则统计无效。
    public static void trackPageEnd(Object className) {
        MobclickAgent.onPageEnd(className.getClass().getSimpleName());
    }

    // 页面的开始统计，用于统计页面的生命周期，此方法一定要与onPageEnd配对使用，否则统计无效。
    public static void trackPageStartByName(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    // 页面的结束统计，用于统计页面的生命周期，此方法一定要与onPageStart配对使用，否则统计无效。
    public static void trackPageEndByName(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
