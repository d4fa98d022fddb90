/*
 * Accessors for an int multiple and an int count.
 */
package com.ixsatra.room.pb;

public interface MultipleOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getMultiple();

	int getCount();
}
