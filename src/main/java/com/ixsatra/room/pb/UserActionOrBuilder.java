/*
 * Accessors that pair a user id with an int action code.
 */
package com.ixsatra.room.pb;

public interface UserActionOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	int getAction();
}
