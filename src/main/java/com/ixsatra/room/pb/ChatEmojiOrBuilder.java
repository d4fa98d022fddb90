/*
 * Accessors for a chat emoji message with sender, getter and emoji submessages plus text; each
 * hasX reports whether that submessage is set.
 */
package com.ixsatra.room.pb;

public interface ChatEmojiOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	boolean hasSender();

	SocketUser getSender();

	boolean hasGetter();

	SocketUser getGetter();

	boolean hasEmoj();

	EmojInfo getEmoj();

	String getContent();

	com.google.protobuf.ByteString
			getContentBytes();
}
