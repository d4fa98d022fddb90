package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf read view of a room id, a uid and an isInviteMic value.
 */
public interface InviteMicOrBuilder extends
        MessageLiteOrBuilder {

    long getRid();

    long getUid();

    int getIsInviteMic();
}
