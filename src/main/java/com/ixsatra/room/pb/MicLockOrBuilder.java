/*
 * Accessors that pair a mic id with its int lock flag.
 */
package com.ixsatra.room.pb;

public interface MicLockOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getMicId();

	int getIsLock();
}
