// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): creates, sends and keeps
// one-to-one messages in V2TIMManager's in-process store (see there).
package com.custom.imsdk.v2;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessageManager {
    private static final AtomicLong SEQ = new AtomicLong();
    private static final Random RANDOM = new Random();
    private final V2TIMManager im;

    V2TIMMessageManager(V2TIMManager im) {
        this.im = im;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMMessage.CustomElem();
        m.customElem.data = data;
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, o);
        String uuid = UUID.randomUUID().toString();
        m.imageElem = new V2TIMMessage.ImageElem();
        for (int type = 0; type < 3; type++) {
            m.imageElem.imageList.add(new V2TIMMessage.Image(type, imagePath, uuid, o.outWidth, o.outHeight));
        }
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMMessage.SoundElem();
        m.soundElem.path = soundPath;
        m.soundElem.duration = duration;
        m.soundElem.uuid = UUID.randomUUID().toString();
        m.soundElem.dataSize = (int) new File(soundPath).length();
        return m;
    }

    /** Sends {@code message} to user {@code receiver}; group, priority and push options are not used. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return deliver(im.user, message, receiver, callback);
    }

    /** Keeps the message from user {@code from} in both users' histories and tells both sides. */
    String deliver(String from, V2TIMMessage message, String receiver, V2TIMSendCallback<V2TIMMessage> callback) {
        message.seq = SEQ.incrementAndGet();
        message.random = RANDOM.nextInt() & 0xffffffffL;
        message.msgID = message.seq + "-" + message.random;
        message.userID = receiver;
        message.sender = from;
        message.self = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (from == null) {
            message.status = 3;
            if (callback != null) callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        // The message already counts as sent (status 2) when sendMessage returns, where the
        // service reports it as sending (status 1) until the send's callback answers.
        message.status = 2;
        boolean newForSender = im.history(from, receiver).isEmpty();
        boolean newForReceiver = im.history(receiver, from).isEmpty();
        im.history(from, receiver).add(message);
        V2TIMMessage received = message.copyFor(from);
        im.history(receiver, from).add(received);
        Map<String, Integer> unread = im.unread.computeIfAbsent(receiver, k -> new HashMap<>());
        unread.merge(from, 1, Integer::sum);
        // As the service does, it answers after sendMessage has returned the id, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
            for (V2TIMAdvancedMsgListener l : im.msgListeners.of(receiver)) l.onRecvNewMessage(received);
            V2TIMManager.getConversationManager().changed(from, receiver, newForSender);
            V2TIMManager.getConversationManager().changed(receiver, from, newForReceiver);
        });
        return message.msgID;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { im.msgListeners.add(im.user, listener); }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { im.msgListeners.remove(listener); }

    /** Up to {@code count} messages with {@code userID}, newest first, older than {@code lastMsg} if given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (im.user == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = new ArrayList<>(im.history(im.user, userID));
        Collections.reverse(all);
        int from = 0;
        if (lastMsg != null) {
            while (from < all.size() && !all.get(from).msgID.equals(lastMsg.msgID)) from++;
            from++;
        }
        callback.onSuccess(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size()))));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (im.user != null) im.unread.computeIfAbsent(im.user, k -> new HashMap<>()).remove(userID);
        if (callback != null) callback.onSuccess();
    }

    public void markAllMessageAsRead(V2TIMCallback callback) {
        if (im.user != null) im.unread.remove(im.user);
        callback.onSuccess();
    }

    /** Deletes the messages from the logged-in user's history only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        for (V2TIMMessage m : messages) {
            List<V2TIMMessage> h = im.history(im.user, m.userID);
            h.removeIf(x -> x.msgID.equals(m.msgID));
        }
        callback.onSuccess();
    }

    /** Marks the message revoked (status 6) on both sides and tells the other side's listeners. */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        // No time limit or sender check is made here, so any message in the history can be
        // revoked; the service lets a sender revoke a message only within a time window.
        String peer = message.userID;
        for (V2TIMMessage m : im.history(im.user, peer)) if (m.msgID.equals(message.msgID)) m.status = 6;
        for (V2TIMMessage m : im.history(peer, im.user)) if (m.msgID.equals(message.msgID)) m.status = 6;
        message.status = 6;
        callback.onSuccess();
        for (V2TIMAdvancedMsgListener l : im.msgListeners.of(peer)) l.onRecvMessageRevoked(message.msgID);
    }

    /** Both sides share the message's elements, so the change to its custom data is kept as it is. */
    public void modifyMessage(V2TIMMessage message, V2TIMCompleteCallback<V2TIMMessage> callback) {
        for (V2TIMMessage m : im.history(im.user, message.userID)) {
            if (m.msgID.equals(message.msgID) && m.customElem != null && message.customElem != null) {
                m.customElem.data = message.customElem.data;
            }
        }
        // No listener hears of the change here, where the service tells the other side's listeners
        // that the message was modified.
        callback.onComplete(0, "", message);
    }
}
