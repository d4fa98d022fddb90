/*
 * Single accessor that exposes a room id as a long.
 */
package com.ixsatra.room.pb;

public interface RoomIdOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getRid();
}
