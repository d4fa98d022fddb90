/*
 * Accessors for a luck gift send: the activity name, optional sender and gift, a repeated
 * SendLuckGiftGive list, and optional gets and award submessages.
 */
package com.ixsatra.room.pb;

public interface SendLuckGiftOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	String getActivityName();

	com.google.protobuf.ByteString
			getActivityNameBytes();

	boolean hasFromUser();

	SocketUser getFromUser();

	boolean hasGift();

	GameGift getGift();

	java.util.List<SendLuckGiftGive>
			getMultiplesList();

	/**
	 * The index must be below getMultiplesCount().
	 */
	SendLuckGiftGive getMultiples(int index);

	int getMultiplesCount();

	boolean hasGets();

	SendLuckGiftAward getGets();

	boolean hasAward();

	SendLuckGiftAward getAward();
}
