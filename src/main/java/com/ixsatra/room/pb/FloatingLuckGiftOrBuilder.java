/*
 * Protobuf read view of a floating luck-gift notice: sender, gift, multiples, gets and award
 * submessages, each paired with a has-method, plus an activity name with its byte form.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FloatingLuckGiftOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasFromUser();

    SocketUser getFromUser();

    boolean hasGift();

    GameGift getGift();

    boolean hasMultiples();

    SendLuckGiftGive getMultiples();

    boolean hasGets();

    SendLuckGiftAward getGets();

    boolean hasAward();

    SendLuckGiftAward getAward();

    String getActivityName();

    ByteString
    getActivityNameBytes();
}
