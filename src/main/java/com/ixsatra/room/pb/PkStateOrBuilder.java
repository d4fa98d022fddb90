/*
 * Accessors for pk state: the pkid, two state ints, host and guest room and user ids, guest nick,
 * end time, topic and punish text, each string also readable as UTF-8 bytes.
 */
package com.ixsatra.room.pb;

public interface PkStateOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getPkid();

	int getPkState();

	long getHostRid();

	long getGuestRid();

	long getHostUid();

	long getGuestUid();

	String getGuestNick();

	com.google.protobuf.ByteString
			getGuestNickBytes();

	long getEndTime();

	int getState();

	String getTopic();

	com.google.protobuf.ByteString
			getTopicBytes();

	String getPunish();

	com.google.protobuf.ByteString
			getPunishBytes();
}
