// Stand-in for the Agora RTC 3.x SDK (io.agora.rtc:full-sdk:3.4.0 is served, but it is a 33 MB
// native library that cannot load in the test host): the constants the app passes and compares.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int AUDIO_PROFILE_MUSIC_STANDARD = 2;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_INTERRUPTED = 2;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
    public static final int USER_OFFLINE_QUIT = 0;
}
