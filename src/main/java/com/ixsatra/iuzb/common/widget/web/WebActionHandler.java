/*
 * Default receiver for the actions that web pages trigger through JsBridge. Every method except
 * openPage and pushWebView is an empty hook, so a call does nothing unless a subclass overrides
 * it. The class is abstract with no abstract methods, so it is always used through a subclass.
 * openPage dispatches on a target name, and pushWebView opens a new web screen through CcRouter.
 */
package com.ixsatra.iuzb.common.widget.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebActionHandler {


    /**
     * These are the targets openPage compares with TextUtils.equals; any other value, including
     * null, matches no branch and is ignored.
     */
    public static final String PAGE_ROOM = "room";
    public static final String PAGE_LOGIN = "login";
    public static final String PAGE_PAY = "pay";
    public static final String PAGE_WEB = "web_page";

    public static final int REQUEST_LOGIN = 30;
    public static final int REQUEST_PAY = 31;
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_OTHER = 3;

    private final Activity activity;
    private final String source;
    private final int flags;

    /**
     * The activity, source and flags are private with no accessors here, so a subclass cannot read
     * them through this class.
     */
    public WebActionHandler(Activity activity, String source, int flags) {
        this.activity = activity;
        this.source = source;
        this.flags = flags;
    }


    public void showShareDialog(String shareData) {

    }

    public void uploadImg() {

    }

    /**
     * 跳转操作
     *
     * @param target
     * @param pageInfo
     */
    public void openPage(String target, String pageInfo) {
        // Returns before any dispatch whenever UiUtils.isFastClick reports true.
        if (UiUtils.isFastClick()) return;
        if (TextUtils.equals(target, PAGE_ROOM)) {
            //房间
            Logger.logError("open page info = " + pageInfo);
            try {
                JSONObject obj = new JSONObject(pageInfo);
                String rid = obj.getString("rid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(target, PAGE_LOGIN)) {
            //登录：此处不处理
        } else if (TextUtils.equals(target, PAGE_PAY)) {
            UserEntity user = AppGlobalState.currentUser;
        } else if (TextUtils.equals(target, PAGE_WEB)) {
            // Here pageInfo is treated as the URL and handed to openWebPage, which is an empty
            // hook by default.
            openWebPage(pageInfo);

        }
    }


    public void loadAdVideo() {

    }

    public void resetTransparentBg() {

    }

    public void closePage() {

    }


    public void openWebPage(String url) {

    }

    public void returnLogin() {

    }


    public void refreshMoney(int coin) {

    }


    public void openFaceDetection(String biz, String webUrl) {

    }


    public void showGiftWall(long id) {

    }


    public void onWebPageStatistic(String info) {

    }


    public void setNavTitle(String title) {

    }


    public void updateFreeDiamondNum(int freeDiamond) {

    }

    public void onHeadClick(String data) {

    }

    public void handleJsData(String data) {

    }

    public void handleJsEvent(String data) {

    }

    public void handleJsMessage(String data) {

    }

    public void jumpRoom(String roomID, int type) {

    }

    public void openFriendsPage(String data) {

    }

    public void openPayPage(String data) {

    }

    public void openRoomList(String data) {

    }

    public void uploadCover() {

    }

    /**
     * Builds a bundle with the url, a fixed title and a liveroom marker, then opens the advertise
     * activity; JsBridge.pushWebview reaches this when its handler is set.
     */
    public void pushWebView(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "IU活动");
        bundle.putString("liveroom", "liveroom");
        CcRouter.startImAdvertiseActivity(bundle);
    }
}
