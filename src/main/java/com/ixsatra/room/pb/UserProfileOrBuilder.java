/*
 * Accessors for a user's id, from-room id, nick, avatar, credit level and gender, with UTF-8 byte
 * forms for both strings.
 */
package com.ixsatra.room.pb;

public interface UserProfileOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	long getFromRid();

	String getNick();

	com.google.protobuf.ByteString
			getNickBytes();

	String getAvatar();

	com.google.protobuf.ByteString
			getAvatarBytes();

	int getCreditLevel();

	int getGender();
}
