/*
 * Accessors for a user's id, nickname, head image and mic apply count, with UTF-8 byte forms for
 * both strings.
 */
package com.ixsatra.room.pb;

public interface UserHeadOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	String getNickname();

	com.google.protobuf.ByteString
			getNicknameBytes();

	String getHeadimage();

	com.google.protobuf.ByteString
			getHeadimageBytes();

	int getMicApplyCount();
}
