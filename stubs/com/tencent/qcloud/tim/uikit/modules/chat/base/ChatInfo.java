// Stand-in for the customised TUIKit (ChatInfo): whom a chat is with (a user id, or a group id for a group chat), with the app's added fields.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP; the app also passes its own values, which chat as C2C. */
    private int type = V2TIMConversation.V2TIM_C2C;
    private int is_black;
    private int identity;
    /** A message to send as soon as the chat has loaded the other user. */
    private String chatMsg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }
}
