/*
 * Handles a tap on a push notification. It first reports the click to the Umeng tracker,
 * rebuilding the message from the raw JSON in the intent. It then routes by the pushAppstatus
 * flag: when true, msgtype picks a live room, a link page, the notice list or a bare main-tab
 * notice; when false, every extra is packed into a NotificeDetailsEntiry and sent as JSON to the
 * main tab. Each route that reaches the main tab goes through CcRouter.notify2MainTab with the
 * same second argument, 3.
 */
package com.ixsatra.iuzb.message.third.upush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.model.UiEventKeys;
import com.ixsatra.iuzb.message.model.entity.NotificeDetailsEntiry;
import com.ixsatra.iuzb.message.third.upush.manager.PushMsgHandleManager;
import com.ixsatra.iuzb.message.ui.NoticeListFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // pushAppstatus defaults to false, so an intent without this extra takes the server-push
        // branch below.
        boolean pushAppstatus = intent.getBooleanExtra("pushAppstatus", false);
        String url = intent.getStringExtra("url");//加载url
        String linkContent = intent.getStringExtra("linkContent");
        String imgUrl = intent.getStringExtra("imgUrl");//图片
        // msgtype defaults to 0, which matches no case in the in-app switch, so such a tap does
        // nothing there.
        int msgtype = intent.getIntExtra("msgtype", 0);//跳转类型
        String nickname = intent.getStringExtra("nickname");//名称
        String phonehallposter = intent.getStringExtra("phonehallposter");
        String rid = intent.getStringExtra("rid");//直播间id
        String title = intent.getStringExtra("title");//标题
        String text = intent.getStringExtra("text");//内容
        String msg = intent.getStringExtra("message");//友盟原始消息
        // A malformed message makes new JSONObject throw JSONException, which is only printed.
        // Routing below still runs, so click tracking is skipped but navigation is not.
        try {
            JSONObject msgJson = new JSONObject(msg);
            UMessage uMessage = new UMessage(msgJson);
            UTrack.getInstance(context).trackMsgClick(uMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (pushAppstatus) {
            Log.e("应用内打开", "应用内打开=" + pushAppstatus);
            switch (msgtype) {
                case 2: //直播间
                    Logger.logError("NotificationClickReceiver", "onReceive: 2020/7/21===》打开直播间");
                    NotificeDetailsEntiry entiry = new NotificeDetailsEntiry();
                    entiry.setRid(rid);//房间号
                    entiry.setNickname(nickname);//昵称
                    entiry.setPhonehallposter(phonehallposter);
                    entiry.setMsgtype(msgtype);//跳转类型
                    // Only the room id, nickname, poster and type are set for a live room. The
                    // entity is serialized with JsonUtils.toJson2 and passed to the main tab.
                    CcRouter.notify2MainTab(JsonUtils.toJson2(entiry),3);
                    break;
                // Types 3 and 1 share this branch: the url opens in an advertise page with a fixed
                // title.
                case 3://外链
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "活动详情");
                    CcRouter.startImAdvertiseActivity(bundle);
                    break;
                case 4:
                    //消息未读变0
                    PushMsgHandleManager.getInstance().getMessageStore().setUnreadCount(0);

                    //消息未读变0
                    EventBus.getInstance().postEvent(UiEventKeys.THIRD, 0);
                    // The store count and the THIRD event are both reset before the notice list
                    // opens.
                    SubPageActivity.startSubPageActivity(context, NoticeListFragment.class, null);
                    break;
                case 5:
                    // Only the type is set for type 5.
                    NotificeDetailsEntiry entiry1 = new NotificeDetailsEntiry();
                    entiry1.setMsgtype(msgtype);
                    CcRouter.notify2MainTab(JsonUtils.toJson2(entiry1),3);
                    break;
                default:
                    break;
            }
        } else {
            //服务器推送
            NotificeDetailsEntiry entiry0 = new NotificeDetailsEntiry();
            // Every field from the intent is copied here, including ones the in-app branch
            // ignores, so the main tab receives the full payload.
            entiry0.setImgUrl(imgUrl);
            entiry0.setLinkContent(linkContent);
            entiry0.setMsgtype(msgtype);//跳转类型
            entiry0.setNickname(nickname);//昵称
            entiry0.setRid(rid);//房间号
            entiry0.setText(text);//说明 （text）
            entiry0.setTitle(title);//标题（title）
            entiry0.setUrl(url);
            entiry0.setPhonehallposter(phonehallposter);
            CcRouter.notify2MainTab(JsonUtils.toJson2(entiry0),3);
        }
    }

}
