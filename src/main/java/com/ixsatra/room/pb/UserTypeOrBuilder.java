/*
 * Protobuf read view pairing a uid with an integer type code.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserTypeOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    int getType();
}
