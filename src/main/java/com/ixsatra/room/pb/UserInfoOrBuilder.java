/*
 * Protobuf read view of user info: uid, nickname and avatar with byte forms, wealth and credit
 * levels, a type code and a long time.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UserInfoOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    String getNickname();

    ByteString
    getNicknameBytes();

    String getAvatar();

    ByteString
    getAvatarBytes();

    int getWealthLevel();

    int getCreditLevel();

    int getType();

    long getTime();
}
