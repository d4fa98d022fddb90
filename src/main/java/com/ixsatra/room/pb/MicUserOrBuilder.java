/*
 * Accessors for a mic user's id, avatar, nick, level, grade, type, int position and stealth flag.
 */
package com.ixsatra.room.pb;

public interface MicUserOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	String getAvatar();

	com.google.protobuf.ByteString
			getAvatarBytes();

	String getNick();

	com.google.protobuf.ByteString
			getNickBytes();

	int getLevel();

	int getGrade();

	int getType();

	int getPosition();

	int getIsStealth();
}
