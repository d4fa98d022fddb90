/*
 * Accessors for a message with a long type, title and content text, and a repeated list of
 * UserMessageTopProp entries.
 */
package com.ixsatra.room.pb;

public interface PropMessageOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getType();

	String getTitle();

	com.google.protobuf.ByteString
			getTitleBytes();

	String getContent();

	com.google.protobuf.ByteString
			getContentBytes();

	java.util.List<UserMessageTopProp>
			getPropList();

	/**
	 * Valid indexes run from 0 to getPropCount() minus one.
	 */
	UserMessageTopProp getProp(int index);

	int getPropCount();
}
