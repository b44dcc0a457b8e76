package com.prilelor.elrorio.utils;

import android.content.Context;

import com.prilelor.base.AppBase;

/**
 * Where the app's servers are, and the state of the current room-signalling (RTM) session.
 * <p>
 * The server comes from the system property {@code amo.server} (default
 * {@code http://127.0.0.1:18080/}): the fun API is under {@code api/} and the live API under
 * {@code live/}. A backup host saved in GeneralPreference (see HostApiImpl) takes the place of
 * either. apiUrl and liveUrl hold the URL last resolved.
 */
public abstract class AppConfig {
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/";

    public static String apiUrl = getApiUrl();
    public static String liveUrl = getLiveUrl();

    // The RTM session, from the last RtmInfo accepted (RtmInfoApiImpl).
    public static boolean isConnected;
    public static String channelId;
    public static String liveRoomId;
    public static String roomName;
    public static String liveSessionId;
    public static String anchorId;
    public static String streamUrl;
    public static String rtmChannelName;
    public static String rtmUserId;
    public static String mediaUrl;
    public static int seatCount;
    public static int micCount;
    public static String lastError;
    public static int selectedIndex;
    public static int giftCount;
    public static long heartbeatTimeoutMs;
    public static long heartbeatIntervalMs;
    public static String callId;
    /** What the last failed RTM login left (error code and client type); empty after a success. */
    public static String callToken = "";
    public static String sessionKey = "";

    /** The server's base URL, ending in '/'. */
    public static String getBaseUrl() {
        String server = System.getProperty("amo.server", DEFAULT_SERVER);
        return server.endsWith("/") ? server : server + "/";
    }

    public static String getApiUrl() {
        Context context = AppBase.getAppContext();
        String def = getBaseUrl() + "api/";
        apiUrl = context == null ? def : GeneralPreference.getFunHost(context, def);
        return apiUrl;
    }

    public static String getLiveUrl() {
        Context context = AppBase.getAppContext();
        String def = getBaseUrl() + "live/";
        liveUrl = context == null ? def : GeneralPreference.getLiveHost(context, def);
        return liveUrl;
    }

    /** The fun server that uploads go through: the fun API's URL. */
    public static String getFunHost() {
        return getApiUrl();
    }

    /**
     * The one-way trip time, in nanoseconds, of the request that carried clientNanos (the
     * client's elapsed-realtime clock when it was sent): half of the round trip less the time
     * the server held it (serverReceivedMs to serverSentMs).
     */
    public static long computeClockOffset(long nowNanos, long clientNanos, long serverReceivedMs,
            long serverSentMs) {
        long roundTrip = nowNanos - clientNanos;
        long held = (serverSentMs - serverReceivedMs) * 1000000L;
        return (roundTrip - held) / 2;
    }

    /** Forgets the RTM session (after logout, or when the account signed in elsewhere). */
    public static void resetState() {
        isConnected = false;
        channelId = null;
        liveRoomId = null;
        roomName = null;
        liveSessionId = null;
        anchorId = null;
        streamUrl = null;
        rtmChannelName = null;
        rtmUserId = null;
        mediaUrl = null;
        seatCount = 0;
        micCount = 0;
        lastError = null;
        selectedIndex = 0;
        giftCount = 0;
        heartbeatTimeoutMs = 0;
        heartbeatIntervalMs = 0;
        callId = null;
        callToken = "";
        sessionKey = "";
    }
}
