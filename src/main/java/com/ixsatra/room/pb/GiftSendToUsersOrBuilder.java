package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Protobuf read view of one sender, a repeated recipient list read by count and index, an optional
 * floating gift, and an isAll value.
 */
public interface GiftSendToUsersOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasFromUser();

    SocketUser getFromUser();

    List<SocketUser>
    getToUserList();

    SocketUser getToUser(int index);

    int getToUserCount();

    boolean hasGift();

    FloatingGiftSendGift getGift();

    int getIsAll();
}
