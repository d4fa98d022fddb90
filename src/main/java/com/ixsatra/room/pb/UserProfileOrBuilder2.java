package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of UserProfileOrBuilder2's message. Unset nick or avatar reads as the empty string.
 */
public interface UserProfileOrBuilder2 extends
        MessageLiteOrBuilder {

    long getUid();

    String getNick();

    ByteString
    getNickBytes();

    String getAvatar();

    ByteString
    getAvatarBytes();

    int getIsStealth();
}
