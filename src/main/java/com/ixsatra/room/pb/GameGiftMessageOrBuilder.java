package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf read view of an optional sender, game gift and game info, each with a has-method.
 */
public interface GameGiftMessageOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasFromUser();

    SocketUser getFromUser();

    boolean hasGift();

    GameGift getGift();

    boolean hasGame();

    GameInfo getGame();
}
