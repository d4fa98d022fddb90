/*
 * Accessors for a dress item's id, name, price, description, image, link texts, day count and
 * several int type codes.
 */
package com.ixsatra.room.pb;

public interface DressOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getDressId();

	String getName();

	com.google.protobuf.ByteString
			getNameBytes();

	int getPrice();

	String getExplain();

	com.google.protobuf.ByteString
			getExplainBytes();

	String getBackimage();

	com.google.protobuf.ByteString
			getBackimageBytes();

	int getAction();

	int getDay();

	int getJumpType();

	String getTextLink();

	com.google.protobuf.ByteString
			getTextLinkBytes();

	String getTextUnlink();

	com.google.protobuf.ByteString
			getTextUnlinkBytes();

	int getDressType();

	int getOpenType();

	/**
	 * The ratio is a float, unlike every other numeric field here, which is an int or a long.
	 */
	float getRatio();
}
