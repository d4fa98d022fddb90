// Stand-in for Tencent IM's server: the process-wide store of users, groups and their members, message history and conversations that the in-process SDK talks to; its public static methods let the app's server stand-in (or a test) post as any sender without logging in.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InProcessImServer {
    private static final Object LOCK = new Object();
    /** userID -> {nickName, faceUrl} */
    private static final Map<String, String[]> profiles = new HashMap<>();
    private static final Map<String, Set<String>> groupMembers = new HashMap<>();
    /** "c2c:a|b" or "group:id" -> messages, oldest first */
    private static final Map<String, List<V2TIMMessage>> histories = new HashMap<>();
    /** owner userID -> (peer userID -> conversation) */
    private static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    /** userID -> ids of the messages that user deleted from their own view */
    private static final Map<String, Set<String>> deleted = new HashMap<>();
    private static final Map<String, V2TIMOfflinePushConfig> pushConfigs = new HashMap<>();
    /** userID -> (UserSig -> its expiry, ms) for the UserSigs the app's server issued */
    private static final Map<String, Map<String, Long>> userSigs = new HashMap<>();
    private static long lastMsgSeq;
    /** The server's after-join callback (group, user), as Tencent IM calls the app's server. */
    public static volatile java.util.function.BiConsumer<String, String> afterJoin;
    /** The server's after-quit callback (group, user). */
    public static volatile java.util.function.BiConsumer<String, String> afterQuit;
    /** The server's after-send callback (the C2C receiver, or null in a group; the message), as Tencent IM calls it. */
    public static volatile java.util.function.BiConsumer<String, V2TIMMessage> afterSend;

    private InProcessImServer() {
    }

    // ---- entry points for the app's server stand-in ----

    /** Sets the nickname and face URL that messages from this user carry. */
    public static void setUserProfile(String userID, String nickName, String faceUrl) {
        synchronized (LOCK) {
            profiles.put(userID, new String[]{nickName, faceUrl});
        }
    }

    /** The app's server issued this UserSig to the user (as it signs one with the app's key), valid until expireAt (ms). */
    public static void issueUserSig(String userID, String userSig, long expireAt) {
        synchronized (LOCK) {
            userSigs.computeIfAbsent(userID, k -> new HashMap<>()).put(userSig, expireAt);
        }
    }

    /** Posts a custom message to a group as senderID (a system or server sender: no login, no membership needed). */
    public static String sendGroupCustomMessage(String senderID, String groupID, byte[] data) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data);
        post(msg, senderID, null, groupID, false);
        return msg.getMsgID();
    }

    /** Posts a C2C custom message from senderID to receiverID without logging in as the sender. */
    public static String sendC2CCustomMessage(String senderID, String receiverID, byte[] data) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data);
        post(msg, senderID, receiverID, null, false);
        return msg.getMsgID();
    }

    /** Posts a C2C text message from senderID to receiverID without logging in as the sender. */
    public static String sendC2CTextMessage(String senderID, String receiverID, String text) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        post(msg, senderID, receiverID, null, false);
        return msg.getMsgID();
    }

    /** The user's own phone joins (true) or quits (false) a group, as its SDK would. */
    public static void setMember(String userID, String groupID, boolean member) {
        if (member) join(groupID, userID);
        else quit(groupID, userID);
    }

    /** Logs the user out of the SDK where they are logged in, as a login elsewhere does. */
    public static void kickOffline(String userID) {
        V2TIMManager.getInstance().kickedOffline(userID);
    }

    /** Forgets every user, group, message and conversation, and logs the SDK out. */
    public static void reset() {
        synchronized (LOCK) {
            profiles.clear();
            groupMembers.clear();
            histories.clear();
            conversations.clear();
            deleted.clear();
            pushConfigs.clear();
            userSigs.clear();
        }
        V2TIMManager.getInstance().loginUser = null;
    }

    // ---- used by the SDK ----

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** The expiry (ms) of a UserSig issued to the user, or -1 for one that was not issued to them. */
    static long userSigExpiry(String userID, String userSig) {
        synchronized (LOCK) {
            Map<String, Long> sigs = userSigs.get(userID);
            Long expireAt = sigs == null ? null : sigs.get(userSig);
            return expireAt != null ? expireAt : -1;
        }
    }

    static String[] profile(String userID) {
        synchronized (LOCK) {
            String[] p = profiles.get(userID);
            return p != null ? p : new String[]{"", ""};
        }
    }

    /**
     * Stamps and stores the message (unless onlineOnly) and hands it to the logged-in receivers: the
     * C2C receiver, or every group member but the sender.
     */
    static void post(V2TIMMessage msg, String sender, String receiver, String groupID, boolean onlineOnly) {
        Set<String> receivers = new HashSet<>();
        Map<String, V2TIMConversation> changed = new LinkedHashMap<>();
        synchronized (LOCK) {
            String[] p = profile(sender);
            msg.msgID = "msg-" + (++lastMsgSeq);
            msg.sender = sender;
            msg.receiver = receiver;
            msg.groupID = groupID;
            msg.nickName = p[0];
            msg.faceUrl = p[1];
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (groupID != null) {
                Set<String> members = groupMembers.get(groupID);
                if (members != null) {
                    receivers.addAll(members);
                }
                receivers.remove(sender);
                if (!onlineOnly) {
                    history("group:" + groupID).add(msg);
                }
            } else {
                receivers.add(receiver);
                if (!onlineOnly) {
                    history(c2cKey(sender, receiver)).add(msg);
                    V2TIMConversation own = conversation(sender, receiver);
                    own.lastMessage = msg;
                    changed.put(sender, own);
                    if (!receiver.equals(sender)) {
                        V2TIMConversation other = conversation(receiver, sender);
                        other.lastMessage = msg;
                        other.unreadCount++;
                        changed.put(receiver, other);
                    }
                }
            }
        }
        V2TIMManager manager = V2TIMManager.getInstance();
        manager.onNewMessage(msg, receivers);
        for (Map.Entry<String, V2TIMConversation> e : changed.entrySet()) {
            manager.onConversationChanged(e.getKey(), e.getValue());
        }
        if (afterSend != null) afterSend.accept(receiver, msg);
    }

    /** Adds the user to the group, which the first join makes. */
    static void join(String groupID, String userID) {
        synchronized (LOCK) {
            Set<String> members = groupMembers.get(groupID);
            if (members == null) {
                members = new LinkedHashSet<>();
                groupMembers.put(groupID, members);
            }
            members.add(userID);
        }
        if (afterJoin != null) afterJoin.accept(groupID, userID);
    }

    /** Removes the user from the group; false when the user was no member. */
    static boolean quit(String groupID, String userID) {
        boolean quit;
        synchronized (LOCK) {
            Set<String> members = groupMembers.get(groupID);
            quit = members != null && members.remove(userID);
        }
        if (quit && afterQuit != null) afterQuit.accept(groupID, userID);
        return quit;
    }

    static boolean isMember(String groupID, String userID) {
        synchronized (LOCK) {
            Set<String> members = groupMembers.get(groupID);
            return members != null && members.contains(userID);
        }
    }

    /** Up to count messages of a C2C (peer) or group conversation older than lastMsg, newest first. */
    static List<V2TIMMessage> history(String viewer, String peer, String groupID, int count, V2TIMMessage lastMsg) {
        synchronized (LOCK) {
            List<V2TIMMessage> all = histories.get(groupID != null ? "group:" + groupID : c2cKey(viewer, peer));
            Set<String> hidden = deleted.get(viewer);
            List<V2TIMMessage> result = new ArrayList<>();
            if (all == null) {
                return result;
            }
            int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
            for (int i = (end < 0 ? all.size() : end) - 1; i >= 0 && result.size() < count; i--) {
                V2TIMMessage m = all.get(i);
                if (hidden == null || !hidden.contains(m.msgID)) {
                    result.add(m);
                }
            }
            return result;
        }
    }

    /** The user's C2C conversations, the one with the newest message first. */
    static List<V2TIMConversation> conversationsOf(String userID) {
        synchronized (LOCK) {
            Map<String, V2TIMConversation> own = conversations.get(userID);
            List<V2TIMConversation> list = own == null ? new ArrayList<>() : new ArrayList<>(own.values());
            Collections.sort(list, (a, b) -> Long.compare(b.lastMessage.timestamp, a.lastMessage.timestamp));
            return list;
        }
    }

    /** Clears the user's unread count with the peer; returns the conversation, or null when there is none. */
    static V2TIMConversation markRead(String userID, String peer) {
        synchronized (LOCK) {
            Map<String, V2TIMConversation> own = conversations.get(userID);
            V2TIMConversation conv = own == null ? null : own.get(peer);
            if (conv != null) {
                conv.unreadCount = 0;
            }
            return conv;
        }
    }

    static void delete(String userID, V2TIMMessage msg) {
        synchronized (LOCK) {
            Set<String> hidden = deleted.get(userID);
            if (hidden == null) {
                hidden = new HashSet<>();
                deleted.put(userID, hidden);
            }
            hidden.add(msg.msgID);
        }
    }

    static void setPushConfig(String userID, V2TIMOfflinePushConfig config) {
        synchronized (LOCK) {
            pushConfigs.put(userID, config);
        }
    }

    private static List<V2TIMMessage> history(String key) {
        List<V2TIMMessage> list = histories.get(key);
        if (list == null) {
            list = new ArrayList<>();
            histories.put(key, list);
        }
        return list;
    }

    private static V2TIMConversation conversation(String owner, String peer) {
        Map<String, V2TIMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new HashMap<>();
            conversations.put(owner, own);
        }
        V2TIMConversation conv = own.get(peer);
        if (conv == null) {
            conv = new V2TIMConversation(peer);
            own.put(peer, conv);
        }
        String[] p = profile(peer);
        conv.showName = p[0].isEmpty() ? peer : p[0];
        conv.faceUrl = p[1];
        return conv;
    }

    private static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c:" + a + "|" + b : "c2c:" + b + "|" + a;
    }
}
