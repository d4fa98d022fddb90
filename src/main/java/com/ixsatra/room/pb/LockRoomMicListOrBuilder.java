/*
 * Accessors for a repeated list of LockRoomMicMap entries, read as a whole, by index or by count.
 */
package com.ixsatra.room.pb;

public interface LockRoomMicListOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	java.util.List<LockRoomMicMap>
			getListsList();

	LockRoomMicMap getLists(int index);

	int getListsCount();
}
