/*
 * Accessors for a token coin amount, money, user id and timestamp, all longs.
 */
package com.ixsatra.room.pb;

public interface TokenOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getTokencoin();

	long getMoney();

	long getUid();

	long getTimestamp();
}
