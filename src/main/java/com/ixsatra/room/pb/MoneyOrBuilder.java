/*
 * Single accessor that exposes a money amount as a long.
 */
package com.ixsatra.room.pb;

public interface MoneyOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getMoney();
}
