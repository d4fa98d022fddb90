package com.ixsatra.iuzb.common.network.im;

import com.ixsatra.iuzb.common.network.callback.ImMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the room traffic that arrives over IM (group messages of the room's group, C2C custom
 * messages, the result of joining the group) to the registered room listeners.
 */
public class ImMessageDispatcher {

    private static final ImMessageDispatcher instance = new ImMessageDispatcher();

    private final List<ImMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static ImMessageDispatcher getInstance() {
        return instance;
    }

    public void addListener(ImMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ImMessageListener listener) {
        listeners.remove(listener);
    }

    public void dispatchGroupCustom(String groupId, String json) {
        for (ImMessageListener listener : listeners) {
            listener.onGroupMessage(groupId, json);
        }
    }

    public void dispatchGroupText(String groupId, String text) {
        for (ImMessageListener listener : listeners) {
            listener.onGroupMessage(groupId, text);
        }
    }

    public void dispatchC2CCustom(String sessionId, String json) {
        for (ImMessageListener listener : listeners) {
            listener.onC2CMessage(sessionId, json);
        }
    }

    /**
     * The room's group was joined: code 1 is a successful join.
     */
    public void onGroupJoined() {
        for (ImMessageListener listener : listeners) {
            listener.onJoinGroupResult(1, "");
        }
    }
}
