/*
 * Accessors for a pkid, a room id, and host and guest scores, all longs.
 */
package com.ixsatra.room.pb;

public interface PkScoreOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getPkid();

	long getRid();

	long getHostScore();

	long getGuestScore();
}
