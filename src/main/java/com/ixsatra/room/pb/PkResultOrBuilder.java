/*
 * Accessors for a pk result: the outcome, left and right income, type, over time and mod status
 * ints, and punish text.
 */
package com.ixsatra.room.pb;

public interface PkResultOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getPkResult();

	long getLeftIncome();

	long getRightIncome();

	int getType();

	int getOverTime();

	int getModStatus();

	/**
	 * The hasMvpInfo and hasClownInfo methods tell an unset submessage apart from one that is
	 * present.
	 */
	boolean hasMvpInfo();

	RoomModMvpAndClownInfo getMvpInfo();

	boolean hasClownInfo();

	RoomModMvpAndClownInfo getClownInfo();

	String getPunish();

	com.google.protobuf.ByteString
			getPunishBytes();
}
