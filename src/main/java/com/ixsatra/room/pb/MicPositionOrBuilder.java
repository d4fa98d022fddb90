/*
 * Accessors for a long position, a user id, and level and grade ints.
 */
package com.ixsatra.room.pb;

public interface MicPositionOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getPosition();

	long getUid();

	int getLevel();

	int getGrade();
}
