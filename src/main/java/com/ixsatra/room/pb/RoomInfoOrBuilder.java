/*
 * Accessors for a room: the pkid, from-room id, nick, avatar, room hot value, title, topic and
 * punish text.
 */
package com.ixsatra.room.pb;

public interface RoomInfoOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getPkid();

	long getFromRid();

	/**
	 * Each String getter here has a matching Bytes getter that returns its UTF-8 encoded form.
	 */
	String getNick();

	com.google.protobuf.ByteString
			getNickBytes();

	String getAvatar();

	com.google.protobuf.ByteString
			getAvatarBytes();

	long getRoomHot();

	String getRoomTitle();

	com.google.protobuf.ByteString
			getRoomTitleBytes();

	String getTopic();

	com.google.protobuf.ByteString
			getTopicBytes();

	String getPunish();

	com.google.protobuf.ByteString
			getPunishBytes();
}
