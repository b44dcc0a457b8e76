// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): the logged-in user's
// one-to-one conversations, built from V2TIMManager's in-process store (see there).
package com.custom.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private final V2TIMManager im;

    V2TIMConversationManager(V2TIMManager im) {
        this.im = im;
    }

    /** Conversations, the latest first, from position {@code nextSeq}; the result's nextSeq is where the next page starts. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (im.user == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        im.deliverServerSends();
        List<V2TIMConversation> all = new ArrayList<>();
        Map<String, List<V2TIMMessage>> peers = im.histories.get(im.user);
        if (peers != null) {
            for (String peer : peers.keySet()) all.add(conversation(im.user, peer));
        }
        all.sort(Comparator.comparingLong((V2TIMConversation c) -> c.getLastMessage() == null ? 0 : c.getLastMessage().seq).reversed());
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to == all.size()));
    }

    /** Takes a conversation id ("c2c_" + user id) or a user id. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        Map<String, List<V2TIMMessage>> peers = im.histories.get(im.user);
        if (peers != null) peers.remove(peer);
        Map<String, Integer> unread = im.unread.get(im.user);
        if (unread != null) unread.remove(peer);
        callback.onSuccess();
    }

    /** One listener for each user: a new one replaces the one the logged-in user had. */
    public void setConversationListener(V2TIMConversationListener listener) {
        for (V2TIMConversationListener old : im.conversationListeners.of(im.user)) im.conversationListeners.remove(old);
        im.conversationListeners.add(im.user, listener);
    }

    void changed(String owner, String peer, boolean isNew) {
        List<V2TIMConversation> list = Collections.singletonList(conversation(owner, peer));
        for (V2TIMConversationListener l : im.conversationListeners.of(owner)) {
            if (isNew) l.onNewConversation(new ArrayList<>(list));
            else l.onConversationChanged(new ArrayList<>(list));
        }
    }

    private V2TIMConversation conversation(String owner, String peer) {
        List<V2TIMMessage> h = im.history(owner, peer);
        Map<String, Integer> unread = im.unread.get(owner);
        Integer n = unread == null ? null : unread.get(peer);
        return new V2TIMConversation(peer, h.isEmpty() ? null : h.get(h.size() - 1), n == null ? 0 : n);
    }
}
