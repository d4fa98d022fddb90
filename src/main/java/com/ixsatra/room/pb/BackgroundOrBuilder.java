/*
 * Read-only accessors for a background id and its extension text, readable as a String or as UTF-8
 * bytes.
 */
package com.ixsatra.room.pb;

public interface BackgroundOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getBackId();

	String getBackExt();

	com.google.protobuf.ByteString
			getBackExtBytes();
}
