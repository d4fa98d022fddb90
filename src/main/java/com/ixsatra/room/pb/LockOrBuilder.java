/*
 * Single accessor that exposes a lock flag as an int value.
 */
package com.ixsatra.room.pb;

public interface LockOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getIsLock();
}
