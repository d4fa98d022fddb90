/*
 * Protobuf read view of an emoji result: its id as a string or bytes, plus integer type and
 * result.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EmojiResultOrBuilder extends
        MessageLiteOrBuilder {

    String getEmojId();

    ByteString
    getEmojIdBytes();

    int getType();

    int getResult();
}
