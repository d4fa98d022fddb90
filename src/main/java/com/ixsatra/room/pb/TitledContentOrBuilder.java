/*
 * Protobuf read view of a title and a content, each readable as a string or as UTF-8 bytes.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TitledContentOrBuilder extends
        MessageLiteOrBuilder {

    String getTitle();

    ByteString
    getTitleBytes();

    String getContent();

    ByteString
    getContentBytes();
}
