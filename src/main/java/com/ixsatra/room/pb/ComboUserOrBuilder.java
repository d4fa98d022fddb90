/*
 * Protobuf lite read view of a user entry: uid, nick and avatar (each string also readable as
 * bytes), plus integer levels, mic, combo, stealth, manager, identity and hot fields.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ComboUserOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    String getNick();

    ByteString
    getNickBytes();

    String getAvatar();

    ByteString
    getAvatarBytes();

    int getWealthLevel();

    int getMic();

    int getCombo();

    int getCreditLevel();

    int getIsStealth();

    int getIsManager();

    int getIdentity();

    int getHot();
}
