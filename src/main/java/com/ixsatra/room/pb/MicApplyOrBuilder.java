/*
 * Accessors for a mic apply count and a user id.
 */
package com.ixsatra.room.pb;

public interface MicApplyOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getMicApplyCount();

	long getUid();
}
