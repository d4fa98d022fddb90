package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Holds the same two fields as MicApplyCountOrBuilder: a uid and a mic apply count.
 */
public interface MicApplyUserOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    int getMicApplyCount();
}
