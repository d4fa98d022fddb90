/*
 * Single accessor that exposes one int mod value.
 */
package com.ixsatra.room.pb;

public interface ModOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getMod();
}
