/*
 * Single accessor that exposes a user id as a long.
 */
package com.ixsatra.room.pb;

public interface UserIdOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();
}
