/*
 * Accessors for a heart mod update: type and mod status, one optional choose result, repeated
 * heart results and choices, and left and right MVP submessages.
 */
package com.ixsatra.room.pb;

public interface RoomModHeartOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	int getType();

	int getModStatus();

	boolean hasChooseResult();

	RoomHeartModChooseResult getChooseResult();

	java.util.List<RoomHeartModHeartResult>
			getHeartResultList();

	/**
	 * The index must be below getHeartResultCount(); getAllChoose has the same rule against
	 * getAllChooseCount().
	 */
	RoomHeartModHeartResult getHeartResult(int index);

	int getHeartResultCount();

	java.util.List<RoomHeartModChooseResult>
			getAllChooseList();

	RoomHeartModChooseResult getAllChoose(int index);

	int getAllChooseCount();

	boolean hasLeftMvpInfo();

	RoomModMvpAndClownInfo getLeftMvpInfo();

	boolean hasRightMvpInfo();

	RoomModMvpAndClownInfo getRightMvpInfo();
}
