/*
 * Accessors for luck gift data: an isluck flag, type, ratio, score, two long time values, and the
 * gift's name and id.
 */
package com.ixsatra.room.pb;

public interface LuckGiftOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getIsluck();

	int getType();

	int getRatio();

	int getScore();

	long getLucktime();

	long getEndtime();

	String getGiftName();

	com.google.protobuf.ByteString
			getGiftNameBytes();

	int getGiftId();
}
