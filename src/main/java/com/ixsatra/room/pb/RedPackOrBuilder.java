/*
 * Single accessor for a red pack type, stored as a long.
 */
package com.ixsatra.room.pb;

public interface RedPackOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getRedPackType();
}
