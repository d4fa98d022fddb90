/*
 * Protobuf read view of a room id with an isClear value.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomClearOrBuilder extends
        MessageLiteOrBuilder {

    long getRid();

    int getIsClear();
}
