/*
 * Protobuf read view of a gift order line: gift id, name as a string or bytes, quantity and long
 * total price.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GiftOrderOrBuilder extends
        MessageLiteOrBuilder {

    long getGid();

    String getName();

    ByteString
    getNameBytes();

    int getQuantity();

    long getTotalPrice();
}
