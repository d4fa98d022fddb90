/*
 * Single accessor that exposes one long room id.
 */
package com.ixsatra.room.pb;

public interface RoomLinkOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getRid();
}
