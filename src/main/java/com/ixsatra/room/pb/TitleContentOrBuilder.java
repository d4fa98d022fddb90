/*
 * Accessors for a title and content pair, each readable as a String or as a UTF-8 ByteString.
 */
package com.ixsatra.room.pb;

public interface TitleContentOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	String getTitle();

	com.google.protobuf.ByteString
			getTitleBytes();

	String getContent();

	com.google.protobuf.ByteString
			getContentBytes();
}
