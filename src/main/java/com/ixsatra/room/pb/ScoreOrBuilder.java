/*
 * Accessors for two int counters and a user id.
 */
package com.ixsatra.room.pb;

public interface ScoreOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getRNum();

	int getVNum();

	long getUid();
}
