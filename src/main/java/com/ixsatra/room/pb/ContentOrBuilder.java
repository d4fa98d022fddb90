/*
 * Single-field accessor for a text content value, as a String or a UTF-8 ByteString.
 */
package com.ixsatra.room.pb;

public interface ContentOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	String getContent();

	com.google.protobuf.ByteString
			getContentBytes();
}
