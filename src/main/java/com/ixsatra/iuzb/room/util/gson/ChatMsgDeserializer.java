/*
 * Gson deserializer that turns a room chat message into a ChatMsgEntity; the message is a JSON
 * object with a numeric type and a Base64 biz payload. parseChatMsg reads the type, decodes biz to
 * bytes and picks the protobuf class for that type from a switch, storing the parsed message in
 * pbBody. For enter-room messages it also builds socketUser. Failures are logged rather than
 * thrown, so callers can get an entity that has no body.
 */
package com.ixsatra.iuzb.room.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.room.pb.AllowMic;
import com.ixsatra.room.pb.ApplyMic;
import com.ixsatra.room.pb.CancleApplyMic;
import com.ixsatra.room.pb.ChangeMicPosition;
import com.ixsatra.room.pb.DeleteRoomMicIncome;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.pb.FailUpMic;
import com.ixsatra.room.pb.FloatingScreen;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.GoHangUpMic;
import com.ixsatra.room.pb.GoUpMic;
import com.ixsatra.room.pb.HangUpMic;
import com.ixsatra.room.pb.LeaveRoom;
import com.ixsatra.room.pb.LockRoomMic;
import com.ixsatra.room.pb.MusicPlayNotify;
import com.ixsatra.room.pb.MuteRoomMic;
import com.ixsatra.room.pb.PKInvitation;
import com.ixsatra.room.pb.PKInvitationFeedback;
import com.ixsatra.room.pb.PKScoreRefresh;
import com.ixsatra.room.pb.PKStateChange;
import com.ixsatra.room.pb.PlayGame;
import com.ixsatra.room.pb.RandomPKMatched;
import com.ixsatra.room.pb.RefuseApplyMic;
import com.ixsatra.room.pb.RoomEndLiving;
import com.ixsatra.room.pb.RoomForceEndLiving;
import com.ixsatra.room.pb.RoomHeartMod;
import com.ixsatra.room.pb.RoomHwdCirclePoised;
import com.ixsatra.room.pb.RoomManage;
import com.ixsatra.room.pb.RoomPassword;
import com.ixsatra.room.pb.RoomPkMod;
import com.ixsatra.room.pb.RoomSendRedPack;
import com.ixsatra.room.pb.RoomSystemMsg;
import com.ixsatra.room.pb.SendLuckGiftSystem;
import com.ixsatra.room.pb.SpeakMsg;
import com.ixsatra.room.pb.SuccessUpMic;
import com.ixsatra.room.pb.SyncUserWallet;
import com.ixsatra.room.pb.UpdateRoomBg;
import com.ixsatra.room.pb.UpdateRoomMod;
import com.ixsatra.room.pb.UpdateRoomTopic;
import com.ixsatra.room.pb.UserUpgrade;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.app.room.util.RoomMsgUtils;

import java.lang.reflect.Type;

/**
 * Implements the raw JsonDeserializer interface, so deserialize returns Object; Gson hands back a
 * ChatMsgEntity or null.
 */
public class ChatMsgDeserializer implements JsonDeserializer {
    private static final String TAG = "a";

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseChatMsg(json, typeOfT, context);
    }

    public ChatMsgEntity parseChatMsg(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Anything other than a JSON object, such as an array or a primitive, yields null instead
        // of an entity.
        if (!json.isJsonObject()) {
            return null;
        }
        ChatMsgEntity msg = new ChatMsgEntity();
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            // Every incoming message is logged in full as JSON text before parsing.
            Logger.logError(TAG, jsonObject.toString());
            // toString gives the element's JSON text, so a numeric type 21 becomes "21", which
            // parseInt below reads. A missing key makes get return null and this call throw, which
            // ends in the catch.
            String type = jsonObject.get("type").toString();
            // biz is likewise taken as its JSON text and handed to the Base64 decoder; the decoded
            // bytes feed whichever protobuf class the type selects.
            String biz = jsonObject.get("biz").toString();
            byte[] bytes = Base64FileUtils.decodeBase64(biz);
            Logger.logError("CHAT_TYPE", "type = " + type);
            // type is stored before any payload parsing, so if parseFrom fails later the returned
            // entity still carries the type but no pbBody.
            msg.type = Integer.parseInt(type);
            // Each case maps one type code to the protobuf message class whose static parseFrom
            // reads the bytes; a code with no case leaves pbBody null without error.
            switch (msg.type) {
                case 1://进入房间
                    EnterRoom object = EnterRoom.parseFrom(bytes);
                    // Enter-room messages are the only case that also fills socketUser, converted
                    // from the parsed EnterRoom by RoomMsgUtils.
                    msg.socketUser = RoomMsgUtils.enterRoomToSocketUser(object);
                    msg.pbBody = object;
                    // Logs a timestamp for one specific uid only; it has no effect on the result.
                    if (object.getUid() == 10000001) {
                        Logger.logError(TAG, "----ST_ENTER_ROOM_NOTIFY--deserialize time :" + System.currentTimeMillis());
                    }
                    break;
                case 2://离开房间
                    msg.pbBody = LeaveRoom.parseFrom(bytes);

                    break;
                case 3:
                    msg.pbBody = ApplyMic.parseFrom(bytes);
                    break;
                case 4:
                    msg.pbBody = CancleApplyMic.parseFrom(bytes);

                    break;
                case 5:
                    msg.pbBody = GoUpMic.parseFrom(bytes);
                    break;
                case 6:
                    msg.pbBody = SuccessUpMic.parseFrom(bytes);


                    break;
                case 7:
                    msg.pbBody = FailUpMic.parseFrom(bytes);

                    break;
                case 8:
                    msg.pbBody = RefuseApplyMic.parseFrom(bytes);

                    break;
                case 9:
                    msg.pbBody = LockRoomMic.parseFrom(bytes);
                    break;
                case 10:
                    msg.pbBody = MuteRoomMic.parseFrom(bytes);
                    // Calling toString right after parsing is fine because protobuf parseFrom
                    // either returns a message or throws.
                    Logger.logError("ST_HEART_MOD", msg.pbBody.toString());

                    break;
                case 11:
                    msg.pbBody = HangUpMic.parseFrom(bytes);
                    break;
                case 12:
                    msg.pbBody = ChangeMicPosition.parseFrom(bytes);
                    Logger.logError("ST_CHANGE_MIC_NOTIFY", msg.pbBody.toString());
                    break;
                case 13:
                    msg.pbBody = RoomPassword.parseFrom(bytes);
                    break;
                case 14:
                    msg.pbBody = UpdateRoomBg.parseFrom(bytes);
                    break;
                case 15:
                    msg.pbBody = UpdateRoomMod.parseFrom(bytes);
                    break;
                case 16:
                    msg.pbBody = UpdateRoomTopic.parseFrom(bytes);
                    break;
                case 17:
                    msg.pbBody = GoHangUpMic.parseFrom(bytes);
                    break;
                case 18:
                    msg.pbBody = RoomSystemMsg.parseFrom(bytes);
                    break;
                case 20:
                    msg.pbBody = SyncUserWallet.parseFrom(bytes);
                    break;
                case 21://赠送礼物
                    msg.pbBody = GiftSend.parseFrom(bytes);
                    Logger.logError("ST_HEART_MOD", "--------- send gift --------------- ");
                    break;
                case 22://房间连线收益结算
                    msg.pbBody = DeleteRoomMicIncome.parseFrom(bytes);
                    break;
                case 23:
                    msg.pbBody = RoomPkMod.parseFrom(bytes);
                    Logger.logError("ST_PK_MOD", "mChat.pbBody = " + msg.pbBody.toString());
                    break;
                case 24:
                    Logger.logError("ST_HEART_MOD", "hear mod = " );
                    msg.pbBody = RoomHeartMod.parseFrom(bytes);
                    // The cast only serves toString; pbBody was just assigned a RoomHeartMod, so
                    // it cannot fail.
                    Logger.logError("ST_HEART_MOD", "mChat.pbBody = " + ((RoomHeartMod) msg.pbBody).toString());
                    break;
                case 25:
                    msg.pbBody = FloatingScreen.parseFrom(bytes);
                    break;
                case 26:
                    msg.pbBody = AllowMic.parseFrom(bytes);
                    break;
                case 27:
                    msg.pbBody = PlayGame.parseFrom(bytes);
                    break;
                case 28://房主关直播间
                    msg.pbBody = RoomEndLiving.parseFrom(bytes);
                    break;
                case 29:
                    msg.pbBody = UserUpgrade.parseFrom(bytes);
                    break;
                case 30:
                    msg.pbBody = RoomManage.parseFrom(bytes);
                    break;
                case 31:
                    msg.pbBody = RoomHwdCirclePoised.parseFrom(bytes);
                    break;
                case 32:
                    msg.pbBody = RoomSendRedPack.parseFrom(bytes);
                    break;
                // Two codes, 19 and -33, share the SpeakMsg parser, so both give the same pbBody
                // class and callers tell them apart by msg.type.
                case 19:
                case -33:
                    msg.pbBody = SpeakMsg.parseFrom(bytes);
                    Logger.logError("ST_SPEAK", "speak = " + msg.pbBody);
                    break;
                case 33:
                    msg.pbBody = SendLuckGiftSystem.parseFrom(bytes);
                    break;
                case -101:
                    msg.pbBody = MusicPlayNotify.parseFrom(bytes);
                    break;
                // Codes 30001 to 30005 select the PK message classes; the order of labels does not
                // matter because Java matches case labels by value, as with 34 placed last.
                case 30001:
                    msg.pbBody = PKInvitation.parseFrom(bytes);
                    break;
                case 30002:
                    msg.pbBody = PKInvitationFeedback.parseFrom(bytes);
                    break;
                case 30003:
                    msg.pbBody = PKStateChange.parseFrom(bytes);
                    break;
                case 30004:
                    msg.pbBody = RandomPKMatched.parseFrom(bytes);
                    break;
                case 30005:
                    msg.pbBody = PKScoreRefresh.parseFrom(bytes);
                    break;
                case 34:
                    msg.pbBody = RoomForceEndLiving.parseFrom(bytes);
                    break;
            }
        } catch (Exception e) {
            Logger.logBugFix(e.getMessage());
            Logger.logError(TAG, "exception : " + e.toString());
        }
        // Returned for every JSON object, parsed or not, so callers must check pbBody rather than
        // rely on an exception.
        return msg;
    }
}
