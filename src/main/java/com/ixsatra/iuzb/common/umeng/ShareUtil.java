/*
 * Shares a web link through the Umeng share SDK and reports the outcome on the app EventBus under
 * a key the caller chooses. share2 stores that key in a static field, checks the entity's fields
 * and hands off to shareWeb. shareWeb builds the link card and starts the share with one shared
 * listener. That listener later posts true on success and false on error or cancel, and
 * handleActivityResult passes activity results back to the SDK.
 */
package com.ixsatra.iuzb.common.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;

public class ShareUtil {
    private static final String TAG = "ShareUtil";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Shared by all calls, so a second share started before the first finishes sends the first
     * share's result under the newer key.
     */
    private static String eventKey;
    private static final UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            EventBus.getInstance().post(eventKey, true);
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.logError("---分享--失败", t.toString());
            EventBus.getInstance().post(eventKey, false);
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            EventBus.getInstance().post(eventKey, false);
        }
    };

    public static void share2(Activity activity, ShareEntity shareEntity, Platform platform, String event) {
        // Set before the checks, so a rejected call still replaces the key.
        ShareUtil.eventKey = event;
        // Url, image, title and content must all be non-empty; otherwise nothing is shared and no
        // event is posted.
        if(TextUtils.isEmpty(shareEntity.getUrl())){
            return;
        }
        if(TextUtils.isEmpty(shareEntity.getImage())){
            return;
        }
        if(TextUtils.isEmpty(shareEntity.getTitle())){
            return;
        }
        if(TextUtils.isEmpty(shareEntity.getContent())){
            return;
        }
        shareWeb(activity,shareEntity.getUrl(),shareEntity.getImage(),shareEntity.getTitle(),platform,shareEntity.getContent());
    }


    /**
     * 分享网页链接
     */
    private static void shareWeb(Activity activity, String link, String imageUrl,String title, Platform platform, String content) {
        UMWeb web = new UMWeb(link);
        UMImage image = new UMImage(activity,imageUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        // Platform is mapped to the SDK's SHARE_MEDIA through getThirdParty.
        new ShareAction(activity).setPlatform(platform.getThirdParty())
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }




    public static void handleActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Must be called from the hosting activity's onActivityResult so the SDK can finish the
        // share flow.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }


}
