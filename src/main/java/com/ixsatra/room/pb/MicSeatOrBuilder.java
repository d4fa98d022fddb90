/*
 * Accessors for one mic seat: mic id, user id, nick and avatar, an apply count, mute, income and
 * invite values, and an avatar frame id and ratio.
 */
package com.ixsatra.room.pb;

public interface MicSeatOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getMicId();

	long getUid();

	String getNick();

	com.google.protobuf.ByteString
			getNickBytes();

	String getAvatar();

	com.google.protobuf.ByteString
			getAvatarBytes();

	int getMicApplyCount();

	int getMicMute();

	int getMicIncome();

	int getIsInviteMic();

	long getAvatarFrame();

	/**
	 * The frame ratio is the only float field; the other numbers are ints or longs.
	 */
	float getFrameRatio();
}
