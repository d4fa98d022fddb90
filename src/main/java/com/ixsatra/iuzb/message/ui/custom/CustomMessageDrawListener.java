/*
 * Turns each custom IM message into a chat view. onDraw reads the message's custom data as JSON
 * and takes its type field. For a fixed set of protobuf types it base64-decodes the biz field into
 * bytes; for every other type it passes the data string along. dispatchCustomMessage then switches
 * on the type, parses the JSON or protobuf payload and hands the result to the matching draw or
 * builder class, which attaches the view to the parent holder. Several protobuf types are reshaped
 * into an AssistantMsgEntity so AssistantMessageDraw renders them.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.AssistantMsgEntity;
import com.ixsatra.iuzb.common.model.entity.SendFailEntity;
import com.ixsatra.iuzb.common.model.entity.custom.InvateMsgEntity;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.iuzb.message.model.entity.AutoRepGiftTipEntity;
import com.ixsatra.iuzb.message.model.entity.LikeMeEntity;
import com.ixsatra.iuzb.message.model.entity.PrivacyMsgEntity;
import com.ixsatra.iuzb.message.model.entity.TruthAnswerEntity;
import com.ixsatra.iuzb.message.model.entity.TruthQuestionEntity;
import com.ixsatra.room.pb.InviteJoinRoom;
import com.ixsatra.room.pb.UserAccostText;
import com.ixsatra.room.pb.UserDress;
import com.ixsatra.room.pb.UserPrivateMode;
import com.ixsatra.room.pb.UserTextInformation;
import com.ixsatra.room.pb.UserTrueLove;

import org.json.JSONObject;

public class CustomMessageDrawListener implements IOnCustomMessageDrawListener {
    private static final String TAG = "CustomMessageDraw";

    /**
     * Context used to inflate every view; it is stored once and reused for all messages this
     * listener draws.
     */
    private final Context context;

    public CustomMessageDrawListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        //自定义消息渲染时会回调此方法
        try {
            // The raw payload bytes are decoded with the platform default charset and logged
            // before parsing.
            String json = new String(messageInfo.getTimMessage().getCustomElem().getData());
            Logger.logError("CustomMessageDraw", json);
            JSONObject jsonObj = new JSONObject(json);
            int businessId = jsonObj.getInt("type");


            // These six types carry protobuf payloads: businessData is passed empty and bytes
            // non-null, so their cases must read bytes. Any other type is JSON and passes a null
            // byte array.
            if (businessId == 100001 || businessId == 100000 || businessId == 100002 || businessId == -501 ||
                    businessId == 100003 || businessId == 100004) {
                byte[] parseFrom = Base64FileUtils.decodeBase64(jsonObj.get("biz").toString());
                dispatchCustomMessage(parent, messageInfo.isSelf(), businessId, "", parseFrom);
            } else {
                String data1 = jsonObj.getString("data");
                dispatchCustomMessage(parent, messageInfo.isSelf(), businessId, data1, null);
            }
        } catch (Exception e) {
            Logger.logError(TAG, "invalid json: " + new String(messageInfo.getTimMessage().getCustomElem().getData()) + " " + e.getMessage());
        }
    }


    /**
     * 渲染相应的消息
     */
    private void dispatchCustomMessage(ICustomMessageViewGroup parent, boolean isSelfMessage, int businessId, String businessData, byte[] bytes) {
        // Nothing is drawn for a JSON message with an empty data string. A type that matches no
        // case also draws nothing.
        if (bytes == null && TextUtils.isEmpty(businessData)) {
            return;
        }
        switch (businessId) {
            // Each protobuf case catches its own parse error, prints it and adds no view.
            case -501://自定义消息 - 邀请进房
                try {
                    InviteJoinRoom inviteJoinRoom = InviteJoinRoom.parseFrom(bytes);
                    // Avatar, cover, room id, room type and topic are copied into the entity.
                    // InviteMessageDraw shows the cover and topic, and its click handler carries
                    // the whole entity.
                    InvateMsgEntity invateMsgEntity = new InvateMsgEntity();
                    invateMsgEntity.setHeadimage(inviteJoinRoom.getAvatar());
                    invateMsgEntity.setPhone_hall_poster(inviteJoinRoom.getCover());
                    invateMsgEntity.setRid(inviteJoinRoom.getRid());
                    invateMsgEntity.setRoom_type(inviteJoinRoom.getRoomType());
                    invateMsgEntity.setTopic_title(inviteJoinRoom.getTopicTitle());
                    InviteMessageDraw.addInviteView(parent, invateMsgEntity, context, isSelfMessage);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            // The JSON cases parse businessData into the entity class each renderer expects.
            case 7://自定义消息 - 礼物消息
                GiftTipMessageDraw.addGiftTipView(parent, JsonUtils.fromJson2(businessData, AutoRepGiftTipEntity.class), context, isSelfMessage);
                break;
            case 5://自定义消息 - 真心话回复
                TruthAnswerMessageBuilder.buildTruthAnswerView(parent, JsonUtils.fromJson2(businessData, TruthAnswerEntity.class), context, isSelfMessage);
                break;
            case 4://自定义消息 - 真心话提问
                TruthQuestionMessageBuilder.buildTruthQuestionView(parent, JsonUtils.fromJson2(businessData, TruthQuestionEntity.class), context, isSelfMessage);
                break;
            case 9: //助手消息推送
                AssistantMessageDraw.addAssistantMessageView(parent, JsonUtils.fromJson2(businessData, AssistantMsgEntity.class), context, isSelfMessage);
                break;
            case 2://喜欢我消息
                LikeMeMessageBuilder.buildLikeMeView(parent, JsonUtils.fromJson2(businessData, LikeMeEntity.DataBean.class), context, isSelfMessage);
                break;
            case 8://隐私消息
                PrivacyMessageBuilder.buildPrivacyView(parent, JsonUtils.fromJson2(businessData, PrivacyMsgEntity.class), context, isSelfMessage);
                break;
            case 10://发送失败提示消息
                SendFailMessageBuilder.buildSendFailView(parent, JsonUtils.fromJson2(businessData, SendFailEntity.class), context, isSelfMessage);
                break;
            case 100001://自定义消息 - 装扮
                try {
                    UserDress userDress = UserDress.parseFrom(bytes);
                    // Action 1 gets a dedicated decoration card. Every other action is mapped onto
                    // an assistant card with open type 1, so tapping it leads into the app.
                    if (userDress.getAction() == 1) {//自定义消息 - 商城某些道具，私信自定义内容
                        DecorateMessageBuilder.buildDecorateView(parent, userDress, context, isSelfMessage);
                    } else {
                        AssistantMsgEntity entity = new AssistantMsgEntity();
                        entity.setRatio(userDress.getRatio());
                        entity.setOpen_type(1);

                        // Dress type 1 becomes sub type 3 with the dress id as upperimage, which
                        // makes AssistantMessageDraw load a head-frame animation. Dress type 2
                        // becomes sub type 4, which shows only the image.
                        if (userDress.getDressType() == 1) {
                            entity.setSub_type(3);
                            entity.setUpperimage("" + userDress.getDressId());
                        } else if (userDress.getDressType() == 2) {
                            entity.setSub_type(4);
                        }
                        // Actions 2 to 5 map to jump type 1 and action 6 to jump type 2. Example:
                        // dress type 1 with action 6 yields sub type 3 and jump type 2, so a tap
                        // opens the tools store at index 2. With action 3 it opens my tools at
                        // index 1.
                        if (userDress.getAction() == 3 ||
                                userDress.getAction() == 4 ||
                                userDress.getAction() == 2 ||
                                userDress.getAction() == 5) {
                            entity.setJump_type(1);
                        } else if (userDress.getAction() == 6) {
                            entity.setJump_type(2);
                        }
                        entity.setBackimage(userDress.getBackimage());
                        entity.setText_unlink(userDress.getTextUnlink());
                        entity.setText_link(userDress.getTextLink());
                        AssistantMessageDraw.addAssistantMessageView(parent, entity, context, isSelfMessage);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 100002://自定义消息 - 设置真爱
                try {
                    UserTrueLove userTrueLove = UserTrueLove.parseFrom(bytes);
                    AssistantMsgEntity entity = new AssistantMsgEntity();
                    // Sub type 1 with open type 1 makes a tap open the true-love screen.
                    entity.setSub_type(1);
                    entity.setOpen_type(1);
                    entity.setText_unlink(userTrueLove.getTextUnlink());
                    entity.setText_link(userTrueLove.getTextLink());
                    entity.setBackimage(userTrueLove.getBackimage());
                    AssistantMessageDraw.addAssistantMessageView(parent, entity, context, isSelfMessage);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            // The private-mode payload goes straight to PrivateModeMessageDraw, which takes the
            // context before the entity, unlike the other renderers.
            case 100003://自定义消息 - 隐私弹窗
                try {
                    UserPrivateMode privateMode = UserPrivateMode.parseFrom(bytes);
                    PrivateModeMessageDraw.addPrivateModeView(parent, context, privateMode, isSelfMessage);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 100000://自定义消息 - 文本通知
                try {
                    UserTextInformation textInformation = UserTextInformation.parseFrom(bytes);
                    AssistantMsgEntity entity = new AssistantMsgEntity();
                    // Sub type 9 selects the title-and-content card, which has no tap action.
                    entity.setSub_type(9);
                    entity.setTitle(textInformation.getTitle());
                    entity.setContent(textInformation.getContent());
                    AssistantMessageDraw.addAssistantMessageView(parent, entity, context, isSelfMessage);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case 100004://自定义消息 - 搭讪
                try {
                    UserAccostText accostText = UserAccostText.parseFrom(bytes);
                     AccostMessageDraw.addAccostMessageView(parent,accostText,context,isSelfMessage);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
