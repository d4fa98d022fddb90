/*
 * Protobuf read view of a user in a room: uid, nick and avatar with byte forms, level, car and
 * noble values, a repeated badge list, and many integer status codes covering mic, role, ban,
 * follow and true-love state.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RoomUserOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    String getNick();

    ByteString
    getNickBytes();

    String getAvatar();

    ByteString
    getAvatarBytes();

    int getCreditLevel();

    int getWealthLevel();

    long getCar();

    int getNobleLevel();

    /**
     * Badges are long ids. getBadgeList returns boxed Long values, and getBadge(index) needs an
     * index below getBadgeCount.
     */
    List<Long> getBadgeList();

    int getBadgeCount();

    long getBadge(int index);

    int getIsNew();

    int getIsFollow();

    int getIdx();

    int getRNum();

    int getVNum();

    int getIdentity();

    int getIsBan();

    int getIsManager();

    int getMicStatus();

    int getMicIsMute();

    int getIsHost();

    int getIsTrueLove();

    int getIsHaveRed();

    int getTrueLoveLevel();

    String getTrueLoveName();

    ByteString
    getTrueLoveNameBytes();

    int getRepeat();

    int getIsStealth();
}
