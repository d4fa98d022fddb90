/*
 * Protobuf read view of a resource gift: a resource type code, a gift id, a quantity, and a name
 * as a string or bytes.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ResourceGiftOrBuilder extends
        MessageLiteOrBuilder {

    int getResType();

    long getGid();

    int getQuantity();

    String getName();

    ByteString
    getNameBytes();
}
