/*
 * Protobuf read view pairing a room id with a user id.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomUidOrBuilder extends
        MessageLiteOrBuilder {

    long getRid();

    long getUid();
}
