/*
 * Protobuf read view of a room id and a room type held as a string with its byte form.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomTypeOrBuilder extends
        MessageLiteOrBuilder {

    long getRid();

    String getRoomType();

    ByteString
    getRoomTypeBytes();
}
