package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf read view pairing a uid with a mic apply count.
 */
public interface MicApplyCountOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    int getMicApplyCount();
}
