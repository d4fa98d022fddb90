package com.ixsatra.iuzb.pb;

import com.ixsatra.room.pb.FloatingGiftSend;
import com.ixsatra.room.pb.FloatingRoom;

/**
 * Read view of HeadLineFloatingScreen. Check the has-methods first: an unset room or gift send
 * reads as a default instance.
 */
public interface HeadLineFloatingScreenOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    boolean hasRoom();

    FloatingRoom getRoom();

    boolean hasGiftSend();

    FloatingGiftSend getGiftSend();
}
