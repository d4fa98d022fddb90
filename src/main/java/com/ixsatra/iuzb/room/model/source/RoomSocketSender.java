/*
 * Bridges the room's IM channel and a UI Handler. start registers this singleton with
 * ImMessageDispatcher and joins the room group; group and C2C messages then arrive as JSON strings
 * and are forwarded to the handler as message 24576. Outgoing chat, emoji and music notices are
 * protobuf messages, Base64-encoded into a JSON biz field and sent to the room group through
 * CcRouter. Chat and emoji sends also post a copy with type -33 to the handler, so local display
 * follows the same path as received messages.
 */
package com.ixsatra.iuzb.room.model.source;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.callback.ImMessageListener;
import com.ixsatra.iuzb.common.network.im.ImMessageDispatcher;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.room.pb.EmojInfo;
import com.ixsatra.room.pb.MusicPlayNotify;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.pb.SpeakMsg;
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.app.room.util.RoomMsgUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间IM 监听发送消息
 */
public class RoomSocketSender implements ImMessageListener {
    public static final String TAG = "com.ixsatra.iuzb.room.model.source.c";

    private RoomInfoEntity roomInfo;
    private Handler handler;
    private static RoomSocketSender instance;
    private final long si;

    private RoomSocketSender() {
        si = 0;
    }

    /**
     * Lazily creates the single shared instance, checking for null again inside the class lock so
     * two threads racing past the first check create only one object.
     */
    public static RoomSocketSender getInstance() {
        if (instance == null) {
            synchronized (RoomSocketSender.class) {
                if (instance == null) {
                    instance = new RoomSocketSender();
                }
            }
        }
        return instance;
    }


    /**
     * A null roomInfo only stores the fields; otherwise it posts 25089, registers for IM callbacks
     * and then joins the group named by the room id as a string, e.g. rid 1001 joins "1001".
     */
    public void start(RoomInfoEntity roomInfo, Handler handler) {
        this.roomInfo = roomInfo;
        this.handler = handler;
        if (roomInfo != null) {
            handler.sendEmptyMessage(25089);
            ImMessageDispatcher.getInstance().addListener(this);

            CcRouter.joinImRoomGroup(roomInfo.getRid() + "");
        }
    }

    public void pause() {
    }

    /**
     * Only removes the listener; roomInfo and handler stay set, and no group is left here.
     */
    public void stop() {
        ImMessageDispatcher.getInstance().removeListener(this);
    }


    public void reset() {
    }

    //重连成功
    @Override
    public void onReconnected() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(25088, null));
        }
    }

    //收到聊天室信息（群聊）
    @Override
    public void onGroupMessage(String rid, String jsonBody) {
        Logger.logError(TAG, "----------recv msg --------jsonMsg----" + jsonBody);

        // Messages for any room other than the current one are dropped and that group is left,
        // e.g. current rid 1001 with incoming "1002" leaves group "1002"; the rid is compared as
        // text because the callback passes a string.
        if (!TextUtils.equals(rid, roomInfo.getRid() + "")) {
            Logger.logBugFix("rid err" + rid);
            CcRouter.onlyLeaveImRoomGroup(rid + "");
            return;
        }

        if (handler != null) {
            Message message = handler.obtainMessage(24576, jsonBody);
            handler.sendMessage(message);
        }
    }

    //收到C2C事件
    @Override
    public void onC2CMessage(String rid, String jsonBody) {
        Logger.logError(TAG, "----------recv c2c msg --------jsonMsg----" + jsonBody);
        // C2C messages skip the room check and reach the handler under the same code as group
        // messages.
        if (handler != null) {
            Message message = handler.obtainMessage(24576, jsonBody);
            handler.sendMessage(message);
        }
    }

    @Override
    public void onGroupSystemMessage(String roomId, String jsonMsg) {
    }

    @Override
    public void onRoomModified(String roomId, String jsonMsg) {
    }


    @Override
    public void onJoinGroupResult(int relustCode, String reason) {
        // Result code 1 repeats the 25089 post that start made; other codes are ignored.
        if (relustCode == 1) {
            handler.sendEmptyMessage(25089);
        }
    }

    public void onRoomUpdated(RoomInfoEntity iuRoomInfo) {
    }


    /**
     * Returns an empty object when no room is set; otherwise the uid falls back to the room owner
     * when no user is logged in, and transmode is 1 only for msgId 3, else 0.
     */
    private JSONObject buildBaseJson(int msgId) throws JSONException {
        if (roomInfo == null) {
            return new JSONObject();
        }
        long uid = AppGlobalState.currentUser == null ? roomInfo.getOwner() : AppGlobalState.currentUser.getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgid", msgId);
        jsonObject.put("rid", roomInfo.getRid());
        jsonObject.put("uid", uid);
        if (msgId == 3)
            jsonObject.put("transmode", 1);
        else
            jsonObject.put("transmode", 0);
        return jsonObject;
    }

    private JSONObject buildSelfUserJson() {
        return buildUserJson(AppGlobalState.currentUser);
    }

    private JSONObject buildUserJsonOrNull(UserEntity user) {
        if (user != null) {
            return buildUserJson(user);
        }
        return null;
    }

    /**
     * Copies wealth, credit and identity from the user; a JSONException is printed, and the partly
     * filled object is still returned.
     */
    private JSONObject buildUserJson(UserEntity user) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("wealth", user.getWealth());
            msg.put("credit", user.getCredit());
            msg.put("identity", user.getIdentity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Posts under 24576, the code used for received IM messages, so handler code treats a local
     * echo like an incoming message.
     */
    private void sendJson(String json) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 24576;
            message.obj = json;
            handler.sendMessage(message);
        }
    }

    public void sendMusicPlay(long songId, String mname) {
        // A song id of 0 sends nothing; other ids go out as type -101 to the room group only, with
        // no local echo, and any exception is printed and swallowed.
        if (songId == 0) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", -101);
            jsonObject.put("biz", Base64FileUtils.encodeBase64(MusicPlayNotify.newBuilder()
                    .setSongName(mname)
                    .setSongId(songId)
                    .build()
                    .toByteArray()));
            CcRouter.sendRoomGroupMsg(roomInfo.getRid() + "", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendChat(UserEntity sender, UserEntity getter, String chatString, String emoji) {
        if (sender == null || AppGlobalState.currentUser == null) {
            ToastUtils.showShort("聊天发送对象为空，请重新登录");
            return;
        }
        // Rejects a send only when both text and emoji are empty, so either one alone is enough.
        if (TextUtils.isEmpty(chatString) && TextUtils.isEmpty(emoji)) {
            ToastUtils.showShort("请输入聊内容");
            return;
        }
        SocketUser client1 = RoomMsgUtils.toSocketUser(sender);
        SocketUser client2 = RoomMsgUtils.toSocketUser(getter);
        EmojInfo msg1 = null;
        if (!TextUtils.isEmpty(emoji)) {
            // If building the emoji fails, msg1 stays null and the chat is sent without it.
            try {
                msg1 = EmojInfo.newBuilder().setEmojId(emoji).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SpeakMsg.Builder chatMsgBuilder = SpeakMsg.newBuilder().setSender(client1);
        // Protobuf builders reject null values, so content, emoji and getter are each set only
        // when present.
        if (chatString != null) {
            chatMsgBuilder.setContent(chatString);
        }
        if (msg1 != null) {
            chatMsgBuilder.setEmoj(msg1);
        }
        if (client2 != null) {
            chatMsgBuilder.setGetter(client2);
        }
        SpeakMsg chatMsg1 = chatMsgBuilder.build();

        JSONObject msg = new JSONObject();
        try {
            msg.put("type", 19);
            msg.put("biz", Base64FileUtils.encodeBase64(chatMsg1.toByteArray()));
            // The group send uses the string built while type is 19; type is then changed to -33
            // on the same object for the local copy, so this order keeps the wire message at 19.
            CcRouter.sendRoomGroupMsg(roomInfo.getRid() + "", msg.toString());


            //同时发送本地回调消息
            msg.put("type", -33);
            sendJson(msg.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logBugFix("exception = " + e.toString());
        }
    }

    public void sendEmoji(UserEntity sender, MicEmojEntity msgContent) {
        if (sender == null || AppGlobalState.currentUser == null) {
            ToastUtils.showShort("聊天发送对象为空，请重新登录");
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", 19);
            SocketUser client1 = RoomMsgUtils.toSocketUser(sender);

            EmojInfo info = EmojInfo.newBuilder()
                            .setEmojId(msgContent.getEmo_id())
                            .setResult(msgContent.getResult())
                            .setType(msgContent.getType())
                            .build();
            // Any failure here, including a null msgContent, is caught below before anything is
            // sent to the group or echoed.
            msg.put("biz", Base64FileUtils.encodeBase64(SpeakMsg.newBuilder().setEmoj(info).setSender(client1).build().toByteArray()));
            CcRouter.sendRoomGroupMsg(roomInfo.getRid() + "", msg.toString());

            //同时发送本地回调消息
            msg.put("type", -33);
            sendJson(msg.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSelfChat(String chatString, String emoji) {
        sendChat(AppGlobalState.currentUser, null, chatString, emoji);
    }

    public void sendChatTo(UserEntity getter, String chatString, String emoji) {
        sendChat(AppGlobalState.currentUser, getter, chatString, emoji);
    }

    public void sendSelfEmoji(MicEmojEntity msgContent) throws JSONException {
        sendEmoji(AppGlobalState.currentUser, msgContent);

    }
}
