/*
 * Protobuf read view of a gift id, its name as a string or bytes, and a quantity.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GiftItemOrBuilder extends
        MessageLiteOrBuilder {

    long getGid();

    String getName();

    ByteString
    getNameBytes();

    int getQuantity();
}
