/*
 * Accessors for the left and right sides of a duel. Each side has a uid, nick, avatar, mic id,
 * level, grade and stealth flag, and one effect code is shared by both. Every string field also
 * has a getter that returns its UTF-8 ByteString form.
 */
package com.ixsatra.room.pb;

public interface PkDuelOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getLeftUid();

	long getRightUid();

	String getLeftNick();

	com.google.protobuf.ByteString
			getLeftNickBytes();

	String getRightNick();

	com.google.protobuf.ByteString
			getRightNickBytes();

	String getLeftAvatar();

	com.google.protobuf.ByteString
			getLeftAvatarBytes();

	String getRightAvatar();

	com.google.protobuf.ByteString
			getRightAvatarBytes();

	int getLeftMicId();

	int getRightMicId();

	int getEffect();

	int getLeftLevel();

	int getRightLevel();

	int getLeftGrade();

	int getRightGrade();

	int getLeftIsStealth();

	int getRightIsStealth();
}
