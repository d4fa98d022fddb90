/*
 * Protobuf read view of a uid and the mic ids it moves from and to.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ChangeMicPositionOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    int getFromMicId();

    int getToMicId();
}
