/*
 * Single accessor that exposes a user id as a long; it has the same shape as UserIdOrBuilder.
 */
package com.ixsatra.room.pb;

public interface UserKeyOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();
}
