package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf read view of a floating message: an integer type beside optional room, gift-send, game
 * and luck-gift submessages, each checked with its has-method.
 */
public interface FloatingMessageOrBuilder extends
        MessageLiteOrBuilder {

    int getType();

    boolean hasRoom();

    FloatingRoom getRoom();

    boolean hasGiftSend();

    FloatingGiftSend getGiftSend();

    boolean hasGame();

    FloatingGame getGame();

    boolean hasLuckGift();

    FloatingLuckGift getLuckGift();
}
