/*
 * Accessors for a mic id, a user id and two int mute flags.
 */
package com.ixsatra.room.pb;

public interface MicMuteOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getMicId();

	long getUid();

	int getIsMute();

	int getIsByMute();
}
