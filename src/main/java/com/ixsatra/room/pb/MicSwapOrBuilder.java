/*
 * Accessors for the from and to positions of a mic swap, both ints.
 */
package com.ixsatra.room.pb;

public interface MicSwapOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getFromPosition();

	int getToPosition();
}
