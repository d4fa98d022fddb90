/*
 * Accessors for shared content: user and room ids, content, URL and image strings, and open, type
 * and room type codes. These are the same fields as ButtonActionOrBuilder, less getButtonType.
 */
package com.ixsatra.room.pb;

public interface ShareMessageOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	long getRid();

	String getContent();

	com.google.protobuf.ByteString
			getContentBytes();

	String getUrl();

	com.google.protobuf.ByteString
			getUrlBytes();

	String getImage();

	com.google.protobuf.ByteString
			getImageBytes();

	int getOpenType();

	int getType();

	int getRoomType();
}
