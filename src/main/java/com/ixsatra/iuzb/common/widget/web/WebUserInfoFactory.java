/*
 * Builds the user-info entity given to web pages. When AppGlobalState holds a logged-in user, it
 * copies the token, nickname, uid, screen details and role data and sets status 200; otherwise it
 * sets only status 4001. Headers built from a fresh nonce are attached in both cases.
 */
package com.ixsatra.iuzb.common.widget.web;

import android.app.Activity;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.HtmlUserInfoEntiry;
import com.ixsatra.iuzb.common.network.HeaderInterceptor;

public class WebUserInfoFactory {

    public static HtmlUserInfoEntiry buildUserInfo(String roomId, Activity mActivity) {
        HtmlUserInfoEntiry entiry = new HtmlUserInfoEntiry();
        if (AppGlobalState.currentUser != null) {
            entiry.setToken(AppGlobalState.currentUser.getToken());
            entiry.setNickName(AppGlobalState.currentUser.getNickname());
            entiry.setUid(AppGlobalState.currentUser.getUid());
            entiry.setNotchScreen(ImmersionBar.hasNotchScreen(mActivity) ? 1 : 0);
            entiry.setStatusHeight(ImmersionBar.getStatusBarHeight(mActivity));
            // Anchors get their credit and, only when it is positive, their rid; other users get
            // rid -1.
            if (AppGlobalState.currentUser.getIs_anchor() == 1) {
                if (AppGlobalState.currentUser.getRid() > 0) {
                    entiry.setRid(AppGlobalState.currentUser.getRid());
                }
                entiry.setCredit(AppGlobalState.currentUser.getCredit());
            } else {
                entiry.setRid(-1L);
            }
            if (!TextUtils.isEmpty(roomId)) {
                entiry.setRoomID(roomId);
            }
            if(!TextUtils.isEmpty(AppGlobalState.currentUser.getWealth())){
                // Null or empty wealth is skipped, but non-numeric text makes Long.parseLong throw
                // NumberFormatException.
                entiry.setWealth(Long.parseLong(AppGlobalState.currentUser.getWealth()));
            }
            entiry.setStatus(200);
        } else {
            entiry.setStatus(4001);
        }
        // A new nonce is drawn for each build.
        entiry.header = HeaderInterceptor.buildHeaders(String.valueOf(HeaderInterceptor.generateNonce()));
        return entiry;
    }
}
