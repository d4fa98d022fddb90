package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of the FloatingGiftSendUser message. Unset nick or avatar reads as the empty string.
 */
public interface FloatingGiftSendUserOrBuilder extends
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
