/*
 * Accessors for a room user's profile: avatar and nick, income, host and manager roles, several
 * levels and flags, badges, true-love data, os, car and combo state.
 */
package com.ixsatra.room.pb;

public interface RoomUserInfoOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getUid();

	String getAvatar();

	com.google.protobuf.ByteString
			getAvatarBytes();

	String getNick();

	com.google.protobuf.ByteString
			getNickBytes();

	int getIncome();

	int getIsHost();

	int getIsManager();

	int getIdentity();

	int getIdx();

	int getMic();

	int getCreditLevel();

	int getNobleLevel();

	int getWealthLevel();

	int getIsNew();

	int getIsStealth();

	/**
	 * Badges form a repeated long list; getBadge(index) needs an index below getBadgeCount() and
	 * returns an unboxed long.
	 */
	java.util.List<Long> getBadgeList();

	int getBadgeCount();

	long getBadge(int index);

	int getTrueLoveLevel();

	String getTrueLoveName();

	com.google.protobuf.ByteString
			getTrueLoveNameBytes();

	int getIsTrueLove();

	int getOs();

	long getCar();

	int getIsCombo();

	long getComboId();

	int getCombo();
}
