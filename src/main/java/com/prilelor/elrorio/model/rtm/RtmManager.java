/*
 * Runs as a process-wide singleton, and init must run before login. login, logout, keepHeart and
 * sendClientMessage look the client up again on each call and do nothing when there is none. Every
 * outgoing command passes through sendClientMessage, which numbers it. Incoming peer messages are
 * parsed on the RTM thread and dispatched on the main thread. Errors, token expiry and
 * unauthorised replies trigger relogin, which requests a fresh token a bounded number of times.
 * The listener lists are guarded by the manager's lock and copied before iteration.
 */
package com.prilelor.elrorio.model.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.elrorio.model.rtm.listener.ChannelListener;
import com.prilelor.elrorio.model.rtm.listener.ClientListener;
import com.prilelor.elrorio.model.rtm.listener.GameChannelListener;
import com.prilelor.elrorio.model.rtm.listener.GlobalChannelListener;
import com.prilelor.elrorio.model.rtm.rtmbase.RtmInfoApiImpl;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtErrorCode;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.rtm.FunRtm;
import com.prilelor.rtm.base.FunRtmChannel;
import com.prilelor.rtm.base.FunRtmChannelListener;
import com.prilelor.rtm.base.FunRtmClient;
import com.prilelor.rtm.base.FunRtmClientListener;
import com.prilelor.rtm.base.FunRtmResultCallBack;
import com.prilelor.rtm.base.RtmInitData;
import com.prilelor.rtm.fun.FunRtmGrpcClient;
import com.prilelor.rtm.model.FunErrorInfo;
import com.prilelor.rtm.model.FunMessage;
import com.prilelor.rtm.model.FunTimeSync;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's side of room signalling: starts the RTM client (FunRtm) from what the token request
 * stored in AppConfig, sends the room protocol's NtCommands over it and hands each received command
 * to the registered listeners on the main thread. Room, global and game channel messages reach the
 * channel listeners through the listeners that unpack them (UserManager2, the room screen).
 */
public class RtmManager {
    /**
     * The rtmType value that asks for the certificate-secured client; any other value skips the
     * certificate download.
     */
    private static final int FUN_TYPE = 1;
    /**
     * Cap on relogin attempts between calls to resetRetryCount.
     */
    private static final int MAX_RETRY = 5;

    private static RtmManager instance;

    /**
     * The listener lists change only under the manager's lock; readers take copies so callbacks
     * can unregister while they are being called.
     */
    private final List<ClientListener> clientListeners = new ArrayList<>();
    private final List<ChannelListener> channelListeners = new ArrayList<>();
    private final List<GameChannelListener> gameChannelListeners = new ArrayList<>();
    private final List<GlobalChannelListener> globalChannelListeners = new ArrayList<>();
    /**
     * Game channels joined through joinGameChannel, kept so leaveAllGameChannel can leave each
     * one; duplicates are never added.
     */
    private final List<String> gameChannels = new ArrayList<>();
    /**
     * Every callback into app code is posted here, so listeners always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int rtmType = FUN_TYPE;
    /**
     * The last sequence number handed out; the first command sent gets 1.
     */
    private long seqId = 0;
    private int retryCount = 0;
    /** The last heartbeat's one-way trip (nanoseconds), sent with the next token request. */
    private Long ht = 0L;
    private FunRtmChannel roomChannel;
    private FunRtmChannel globalChannel;
    /**
     * An empty id means no channel of that kind is joined; the leave methods rely on it to notify
     * GameMessageUtils at most once.
     */
    private String roomChannelId = "";
    private String globalChannelId = "";

    public static synchronized RtmManager get() {
        if (instance == null) {
            instance = new RtmManager();
        }
        return instance;
    }

    /** A session id is newer when there was none or it is the larger number. */
    public static boolean isNewSessionBig(String oldSessionId, String newSessionId) {
        // Examples: old "" gives true; old "9" with new "12" gives true; equal numbers also give
        // true, because the check is >=.
        if (TextUtils.isEmpty(oldSessionId)) return true;
        if (TextUtils.isEmpty(newSessionId)) return false;
        try {
            return Long.parseLong(newSessionId) >= Long.parseLong(oldSessionId);
        } catch (NumberFormatException e) {
            // Ids that are not both numbers count as newer whenever they differ, so "a1" against
            // "a2" gives true either way round, and equal texts give false.
            return !newSessionId.equals(oldSessionId);
        }
    }

    /**
     * Builds the init data from the token answer (host, port, client SDK, session) and the server
     * certificate, then starts the client; false when there is no client to log in with.
     */
    public boolean init(Context context) {
        RtmInitData data = new RtmInitData();
        // The certificate is fetched only when this sets FUN_TYPE.
        rtmType = AppConfig.micCount > 0 ? FUN_TYPE : 0;
        data.setType(rtmType);
        data.setAppId(AppConfig.rtmChannelName);
        data.setServerPrefix(AppConfig.streamUrl);
        data.setSessionId(AppConfig.channelId);
        data.setAddress(AppConfig.rtmUserId);
        data.setPort(AppConfig.seatCount);
        data.setAuthority(AppConfig.rtmUserId);
        if (rtmType == FUN_TYPE) {
            byte[] crt = fetchCertificate();
            // Without a certificate the client is not started and init reports failure.
            if (crt == null) return false;
            data.setCrt(new ByteArrayInputStream(crt));
        }
        FunRtm.Companion.getRtmInstance().init(context, data, rtmClientListener);
        // Reports whether FunRtm produced a client; the methods below look it up again each time
        // instead of caching it.
        return client() != null;
    }

    /** The PEM certificate the RTM server presents, served beside the API. */
    private byte[] fetchCertificate() {
        Request request = new Request.Builder().url(AppConfig.getBaseUrl() + "rtm/cert.pem").build();
        // Blocks the calling thread until the download ends; try-with-resources closes the
        // response either way.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-success status, a missing body or any exception all give null.
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        } catch (Exception e) {
            LogUtils2.logVerbose("Rtm certificate: " + e.getMessage());
            return null;
        }
    }

    private FunRtmClient client() {
        return FunRtm.Companion.getRtmInstance().getFunRtmClient();
    }

    public void login(String token, String userId, int type, FunRtmResultCallBack callBack) {
        FunRtmClient client = client();
        // Before init, or after it failed, there is no client, so the login is skipped and
        // callBack is never called.
        if (client != null) client.login(token, userId, type, callBack);
    }

    public void logout() {
        FunRtmClient client = client();
        if (client != null) client.logout(null);
        // Set false even when no client existed.
        AppConfig.isConnected = false;
    }

    public void keepHeart() {
        FunRtmClient client = client();
        // Only the gRPC client sends heartbeats; for any other client this call does nothing.
        if (client instanceof FunRtmGrpcClient) ((FunRtmGrpcClient) client).keepHeart();
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Captures ht at call time, so a later sync does not change what the returned Observable
     * emits.
     */
    public Observable<Long> calHt() {
        return Observable.just(ht);
    }

    public Long getHt() {
        return ht;
    }

    /** Numbers and stamps the command and sends it to the server. */
    public synchronized void sendClientMessage(NtCommand.Builder cmd) {
        FunRtmClient client = client();
        if (client == null || cmd == null) return;
        // The method is synchronized, so sequence numbers stay unique and in send order across
        // threads; a null client or command returns before the counter moves.
        NtCommand command = cmd.setSeqId(++seqId).setCreateTime(System.currentTimeMillis()).build();
        FunMessage message = new FunMessage();
        message.setMessage(command.toByteArray());
        client.sendMessageToPeer("", message, null);
    }

    /** A room message goes to every member of the room channel. */
    public void sendChannelMessage(RmMessage.Builder msg) {
        // msg is stamped with the current room channel id ("" when none is joined) and serialised
        // into a B_ROOM_BROADCAST command, so it is numbered like any other command.
        sendClientMessage(NtCommand.newBuilder().setType(NtCommandType.B_ROOM_BROADCAST)
                .setData(msg.setChannelId(roomChannelId).build().toByteString()));
    }

    public void sendChannelImageMessage(RmMessage.Builder msg) {
        sendChannelMessage(msg);
    }

    public void joinRoomChannel(String channel) {
        roomChannelId = channel;
        // The returned channel is kept for leaveRoomChannel; messages on it go to
        // roomChannelListener.
        roomChannel = FunRtm.Companion.getRtmInstance().joinChannel(channel, roomChannelListener);
        GameMessageUtils.joinRoomChannel(channel, rtmType);
    }

    public void leaveRoomChannel() {
        if (roomChannel != null) roomChannel.leave(null);
        roomChannel = null;
        // The id is checked before it is cleared, so a second call leaves GameMessageUtils
        // untouched.
        if (!TextUtils.isEmpty(roomChannelId)) GameMessageUtils.leaveRoomChannel2(rtmType);
        roomChannelId = "";
    }

    public void joinGlobalChannel(String channel) {
        globalChannelId = channel;
        // No listener is attached to this channel here.
        globalChannel = FunRtm.Companion.getRtmInstance().joinChannel(channel, null);
        GameMessageUtils.joinBcChannel(channel, rtmType);
    }

    public void leaveGlobalChannel() {
        if (globalChannel != null) globalChannel.leave(null);
        globalChannel = null;
        if (!TextUtils.isEmpty(globalChannelId)) GameMessageUtils.leaveBcChannel(rtmType);
        globalChannelId = "";
    }

    public void joinAppGlobalChannel(String channel) {
        GameMessageUtils.joinBcAppChannel(channel, rtmType);
    }

    public void joinGameChannel(String channel) {
        // GameMessageUtils is told on every call, even when the channel was already in the list.
        if (!gameChannels.contains(channel)) gameChannels.add(channel);
        GameMessageUtils.joinGameChannel(channel, rtmType);
    }

    public void joinGameChannel(String channel, String gameId) {
        joinGameChannel(channel);
    }

    public void leaveGameChannel(String channel) {
        gameChannels.remove(channel);
        GameMessageUtils.leaveGameChannel(channel, rtmType);
    }

    public void leaveAllGameChannel() {
        // Iterates a copy because leaveGameChannel removes each channel from gameChannels;
        // iterating the list itself would throw ConcurrentModificationException.
        for (String channel : new ArrayList<>(gameChannels)) leaveGameChannel(channel);
    }

    public synchronized void registerClientListener(ClientListener listener) {
        if (!clientListeners.contains(listener)) clientListeners.add(listener);
    }

    public synchronized void unregisterClientListener(ClientListener listener) {
        clientListeners.remove(listener);
    }

    public synchronized void registerChannelListener(ChannelListener listener) {
        if (!channelListeners.contains(listener)) channelListeners.add(listener);
    }

    public synchronized void unregisterChannelListener(ChannelListener listener) {
        channelListeners.remove(listener);
    }

    public synchronized List<ChannelListener> getChannelListeners() {
        // Returns a copy, so callers can iterate while listeners register or unregister.
        return new ArrayList<>(channelListeners);
    }

    public synchronized void registerGameChannelListener(GameChannelListener listener) {
        if (!gameChannelListeners.contains(listener)) gameChannelListeners.add(listener);
    }

    public synchronized void unregisterGameChannelListener(GameChannelListener listener) {
        gameChannelListeners.remove(listener);
    }

    public synchronized List<GameChannelListener> getGameChannelListeners() {
        return new ArrayList<>(gameChannelListeners);
    }

    public synchronized void registerGlobalChannelListener(GlobalChannelListener listener) {
        if (!globalChannelListeners.contains(listener)) globalChannelListeners.add(listener);
    }

    public synchronized void unregisterGlobalChannelListener(GlobalChannelListener listener) {
        globalChannelListeners.remove(listener);
    }

    public synchronized List<GlobalChannelListener> getGlobalChannelListeners() {
        return new ArrayList<>(globalChannelListeners);
    }

    /** Drops the room's channel listeners (the room screen is gone). */
    public synchronized void clearAllRoomListener() {
        // Client listeners and global channel listeners stay registered.
        channelListeners.clear();
        gameChannelListeners.clear();
    }

    /** Adds the fields every RTM report carries: step, server, how long the step took, when. */
    public void buildPublicData(Map<String, Object> map, String step, String url, long startTime) {
        long now = System.currentTimeMillis();
        map.put("step", step);
        map.put("url", url);
        map.put("startTime", startTime + "");
        // Times are in milliseconds and every value is stored as a string; for example, startTime
        // 1000 with now at 1250 stores "1000" and a duration of "250".
        map.put("duration", (now - startTime) + "");
        map.put("rtmType", rtmType + "");
    }

    /** Hands a received command to each listener that supports its type, on the main thread. */
    private void dispatch(NtCommand command, String peerId) {
        List<ClientListener> listeners;
        synchronized (this) {
            // Copies under the lock and calls the listeners outside it, so a listener may register
            // or unregister without changing the list being iterated.
            listeners = new ArrayList<>(clientListeners);
        }
        for (ClientListener listener : listeners) {
            if (!listener.getSupportType(command.getType())) continue;
            // A command whose error code is not OK goes to onErrorReceived; one with no error, or
            // with an OK code, goes to onMessageReceived.
            if (command.hasError() && command.getError().getCode() != NtErrorCode.OK) {
                listener.onErrorReceived(command);
            } else {
                listener.onMessageReceived(command, peerId);
            }
        }
    }

    /** After a lost link, a new token and login, up to MAX_RETRY times until resetRetryCount. */
    private void relogin() {
        AppConfig.isConnected = false;
        // Once MAX_RETRY (5) attempts are used, the link stays marked down and no token is
        // requested until resetRetryCount; for example, the sixth error in a row only clears
        // isConnected.
        if (retryCount >= MAX_RETRY) return;
        retryCount++;
        // Requesting the RTM info again with the stored login token starts a new token-and-login
        // round; no callback is passed here.
        RtmInfoApiImpl.get().getRtmInfo(GeneralPreference.getToken(ElroRioApplication.getApplication()), null);
    }

    private final FunRtmClientListener rtmClientListener = new FunRtmClientListener() {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            LogUtils2.logVerbose("Rtm state " + state + " reason " + reason);
        }

        @Override
        public void onMessageReceived(FunMessage message, String peerId) {
            try {
                // Parsing runs on the RTM client's thread and only dispatch is posted to the main
                // thread; malformed payloads are logged and dropped.
                NtCommand command = NtCommand.parseFrom(message.getMessage());
                mainHandler.post(() -> dispatch(command, peerId));
            } catch (InvalidProtocolBufferException e) {
                LogUtils2.logVerbose("Rtm bad command: " + e.getMessage());
            }
        }

        @Override
        public void onErrorReceived(FunErrorInfo errorInfo) {
            // Errors, token expiry and unauthorised replies all post relogin to the main thread,
            // so relogin and its retry count run there.
            mainHandler.post(RtmManager.this::relogin);
        }

        @Override
        public void onRtmErrorReceived(FunErrorInfo errorInfo) {
            // Only marks the link down; unlike onErrorReceived, it does not start a relogin.
            AppConfig.isConnected = false;
        }

        @Override
        public void onTokenExpired() {
            mainHandler.post(RtmManager.this::relogin);
        }

        @Override
        public void onUnauthorized() {
            mainHandler.post(RtmManager.this::relogin);
        }

        @Override
        public void onTimeSync(FunTimeSync timeSync) {
            // Overwritten on every time sync; calHt and getHt return whatever the latest sync
            // stored.
            ht = AppConfig.computeClockOffset(SystemClock.elapsedRealtimeNanos(), timeSync.getClientTimestamp(),
                    timeSync.getServerTimestamp0(), timeSync.getServerTimestamp1());
        }
    };

    /** Room messages that arrive on a client-side channel (Agora). */
    private final FunRtmChannelListener roomChannelListener = (message, fromUserId) -> {
        // Malformed room messages are logged and dropped.
        try {
            RmMessage rm = RmMessage.parseFrom(message.getMessage());
            mainHandler.post(() -> {
                // The listener list is copied when the posted task runs, so listeners registered
                // after the message arrived but before delivery still receive it.
                for (ChannelListener listener : getChannelListeners()) {
                    if (listener.getSupportType(rm.getType())) listener.onMessageReceived(rm);
                }
            });
        } catch (InvalidProtocolBufferException e) {
            LogUtils2.logVerbose("Rtm bad room message: " + e.getMessage());
        }
    };
}
