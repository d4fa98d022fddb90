/*
 * Protobuf read view of a room's id and integer room type, plus topic title, avatar and cover
 * strings, each also readable as UTF-8 bytes.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomCoverOrBuilder extends
        MessageLiteOrBuilder {

    long getRid();

    int getRoomType();

    String getTopicTitle();

    ByteString
    getTopicTitleBytes();

    String getAvatar();

    ByteString
    getAvatarBytes();

    String getCover();

    ByteString
    getCoverBytes();
}
