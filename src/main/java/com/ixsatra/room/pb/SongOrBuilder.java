/*
 * Accessors for a user id and a song name, as a String or as UTF-8 bytes.
 */
package com.ixsatra.room.pb;

public interface SongOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	String getSongName();

	com.google.protobuf.ByteString
			getSongNameBytes();
}
