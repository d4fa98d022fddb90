/*
 * Protobuf read view of a single name field, as a string or as bytes.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NameOrBuilder extends
        MessageLiteOrBuilder {

    String getName();

    ByteString
    getNameBytes();
}
