/*
 * Read-only accessors for a mic permission value and a nickname, shared by the message and its
 * builder.
 */
package com.ixsatra.room.pb;

public interface AllowMicOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getAllowMic();

	String getNick();

	com.google.protobuf.ByteString
			getNickBytes();
}
