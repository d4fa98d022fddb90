/*
 * Protobuf read view of a room id and its long hot value.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomHotOrBuilder extends
        MessageLiteOrBuilder {

    long getRid();

    long getHot();
}
