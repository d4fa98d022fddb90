package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf read view of a uid, its mic id and an isKickMic value.
 */
public interface KickMicOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    int getMicId();

    int getIsKickMic();
}
