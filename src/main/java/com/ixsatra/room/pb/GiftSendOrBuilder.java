/*
 * Protobuf read view of a gift send: optional gift, sender and room, a repeated recipient list, a
 * time and an isAll value.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GiftSendOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasGift();

    Gift getGift();

    boolean hasFromUser();

    SocketUser getFromUser();

    /**
     * Recipients are read by index, and the index must stay below getToUserCount.
     */
    List<SocketUser>
    getToUserList();

    SocketUser getToUser(int index);

    int getToUserCount();

    boolean hasRoom();

    GiftRoom getRoom();

    long getTime();

    int getIsAll();
}
