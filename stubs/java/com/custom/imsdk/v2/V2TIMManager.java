// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (V2TIM-style; no registry serves it).
// It delivers for real, inside this process: every user's conversations and history are kept here,
// a message sent to a user lands in that user's history and reaches that user's listeners.
// A listener belongs to the user who was logged in when it was added (added before any login, it
// follows whoever is logged in), so two users can talk within one process by logging in in turn.
// Callbacks are made at once, on the calling thread; a send's are posted to the main thread.
// The app's server sends messages through the service's server side (a share to chats): the server
// stand-in lists them at "im/sent" on the server that the system property amo.server names, and
// each login and conversation list delivers those not yet delivered, from their sender.
package com.custom.imsdk.v2;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    /** user -> peer -> messages, oldest first */
    final Map<String, Map<String, List<V2TIMMessage>>> histories = new HashMap<>();
    /** user -> peer -> messages not yet read */
    final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private final Set<String> online = new HashSet<>();
    /** user -> users whose status they follow */
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    final Listeners<V2TIMSDKListener> sdkListeners = new Listeners<>();
    final Listeners<V2TIMAdvancedMsgListener> msgListeners = new Listeners<>();
    final Listeners<V2TIMConversationListener> conversationListeners = new Listeners<>();
    String user;
    /** How many of the server's sends have been delivered. */
    private int serverSent;

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return INSTANCE.messageManager; }

    public static V2TIMConversationManager getConversationManager() { return INSTANCE.conversationManager; }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        for (V2TIMSDKListener l : sdkListeners.of(user)) {
            l.onConnecting();
            l.onConnectSuccess();
        }
        return true;
    }

    public void unInitSDK() {
        user = null;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        user = userID;
        deliverServerSends();
        online.add(userID);
        statusChanged(userID, 1);
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        String was = user;
        user = null;
        if (was != null && online.remove(was)) statusChanged(was, 2);
        callback.onSuccess();
    }

    /** 1 logged in, 3 logged out */
    public int getLoginStatus() { return user != null ? 1 : 3; }

    public void addIMSDKListener(V2TIMSDKListener listener) { sdkListeners.add(user, listener); }

    public void removeIMSDKListener(V2TIMSDKListener listener) { sdkListeners.remove(listener); }

    public void getUserStatus(List<String> userIDs, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        List<V2TIMUserStatus> list = new ArrayList<>();
        for (String id : userIDs) list.add(new V2TIMUserStatus(id, online.contains(id) ? 1 : 2));
        callback.onSuccess(list);
    }

    public void subscribeUserStatus(List<String> userIDs, V2TIMCallback callback) {
        if (user == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        subscriptions.computeIfAbsent(user, k -> new HashSet<>()).addAll(userIDs);
        callback.onSuccess();
    }

    private void statusChanged(String userID, int statusType) {
        for (Map.Entry<String, Set<String>> e : subscriptions.entrySet()) {
            if (!e.getValue().contains(userID)) continue;
            List<V2TIMUserStatus> list = new ArrayList<>();
            list.add(new V2TIMUserStatus(userID, statusType));
            for (V2TIMSDKListener l : sdkListeners.of(e.getKey())) l.onUserStatusChanged(list);
        }
    }

    void deliverServerSends() {
        String server = System.getProperty("amo.server", "http://127.0.0.1:18080/");
        try (InputStream in = new URL(server + "im/sent?from=" + serverSent).openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject m = e.getAsJsonObject();
                serverSent++;
                byte[] data = m.get("data").getAsString().getBytes(StandardCharsets.UTF_8);
                messageManager.deliver(m.get("from").getAsString(), messageManager.createCustomMessage(data), m.get("to").getAsString(), null);
            }
        } catch (IOException e) {
            // no server answers: it sent nothing
        }
    }

    List<V2TIMMessage> history(String owner, String peer) {
        return histories.computeIfAbsent(owner, k -> new LinkedHashMap<>()).computeIfAbsent(peer, k -> new ArrayList<>());
    }

    /** Listeners, each kept with the user it belongs to (null: whoever is logged in). */
    final class Listeners<L> {
        private final Map<L, String> owners = new LinkedHashMap<>();

        void add(String owner, L listener) { owners.put(listener, owner); }

        void remove(L listener) { owners.remove(listener); }

        List<L> of(String userID) {
            List<L> list = new ArrayList<>();
            for (Map.Entry<L, String> e : owners.entrySet()) {
                String owner = e.getValue() != null ? e.getValue() : user;
                if (owner != null && owner.equals(userID) || owner == null && userID == null) list.add(e.getKey());
            }
            return list;
        }
    }
}
