/*
 * Accessors for an int type, a pkid and a dstRid, the last two stored as longs.
 */
package com.ixsatra.room.pb;

public interface PkEventOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getType();

	long getPkid();

	long getDstRid();
}
