/*
 * Accessors for a game activity: its name, the from-user and game submessages, a repeated gift
 * list and a single award gift.
 */
package com.ixsatra.room.pb;

public interface GameActivityOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	String getActivityName();

	com.google.protobuf.ByteString
			getActivityNameBytes();

	boolean hasFromUser();

	SocketUser getFromUser();

	boolean hasGame();

	GameInfo getGame();

	java.util.List<GameGift>
			getGiftList();

	/**
	 * The index must lie from 0 to getGiftCount() minus one, as for the list from getGiftList.
	 */
	GameGift getGift(int index);

	int getGiftCount();

	boolean hasAward();

	GameGift getAward();
}
