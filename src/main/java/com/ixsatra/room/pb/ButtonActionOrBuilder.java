/*
 * Read-only accessors for a button action: user and room ids, several int type codes, and content,
 * URL and image strings, each string also readable as bytes.
 */
package com.ixsatra.room.pb;

public interface ButtonActionOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	long getRid();

	int getOpenType();

	int getType();

	int getRoomType();

	String getContent();

	/**
	 * Returns the UTF-8 encoding of the same value that getContent returns.
	 */
	com.google.protobuf.ByteString
			getContentBytes();

	String getUrl();

	com.google.protobuf.ByteString
			getUrlBytes();

	String getImage();

	com.google.protobuf.ByteString
			getImageBytes();

	int getButtonType();
}
