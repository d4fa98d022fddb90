package com.ixsatra.iuzb.common.network.im;

import com.ixsatra.iuzb.common.network.callback.ImMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the IM messages that the app's IM listeners receive to the registered room listeners.
 */
public class ImMessageDispatcher {

    private static final ImMessageDispatcher INSTANCE = new ImMessageDispatcher();

    private final List<ImMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static ImMessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(ImMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ImMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * A group custom message: the room traffic JSON of the room whose id is the group id.
     */
    public void dispatchGroupCustom(String groupId, String json) {
        for (ImMessageListener listener : listeners) {
            listener.onGroupMessage(groupId, json);
        }
    }

    /**
     * A group text message; room traffic is custom, so text comes from the system.
     */
    public void dispatchGroupText(String groupId, String text) {
        for (ImMessageListener listener : listeners) {
            listener.onGroupSystemMessage(groupId, text);
        }
    }

    public void dispatchC2CCustom(String sessionId, String json) {
        for (ImMessageListener listener : listeners) {
            listener.onC2CMessage(sessionId, json);
        }
    }

    /**
     * The room's group was joined: code 1.
     */
    public void onGroupJoined() {
        for (ImMessageListener listener : listeners) {
            listener.onJoinGroupResult(1, "");
        }
    }
}
