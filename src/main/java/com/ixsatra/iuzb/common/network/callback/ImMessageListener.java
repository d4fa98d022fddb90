package com.ixsatra.iuzb.common.network.callback;

/**
 * Receives the IM traffic of the room the listener is registered for.
 */
public interface ImMessageListener {

    void onReconnected();

    /**
     * A group message; rid is the group, which is the room id.
     */
    void onGroupMessage(String rid, String jsonBody);

    void onC2CMessage(String rid, String jsonBody);

    void onGroupSystemMessage(String roomId, String jsonMsg);

    void onRoomModified(String roomId, String jsonMsg);

    /**
     * code 1 is a successful join.
     */
    void onJoinGroupResult(int code, String reason);
}
