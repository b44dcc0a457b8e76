// Stand-in for the Zego Express SDK (not served): an audio engine with no audio. It keeps the
// room, the published stream and the played streams and reports each step to the event handler
// as the SDK does (room connected, publishing, playing, sound level 0).
package im.zego.zegoexpress;

import android.app.Application;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    private final IZegoEventHandler handler;
    private String roomID;
    private String publishingStreamID;
    private final Set<String> playingStreams = new LinkedHashSet<>();
    private boolean microphoneMuted;
    private boolean speakerMuted;

    private ZegoExpressEngine(IZegoEventHandler handler) {
        this.handler = handler;
    }

    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        }
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine() {
        engine = null;
    }

    /**
     * Reports CONNECTED at once and on the calling thread; Zego goes through CONNECTING first and
     * calls back asynchronously.
     */
    public void loginRoom(String roomID, ZegoUser user) {
        this.roomID = roomID;
        handler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
    }

    public void logoutRoom(String roomID) {
        stopPublishingStream();
        for (String streamID : playingStreams.toArray(new String[0])) {
            stopPlayingStream(streamID);
        }
        this.roomID = null;
        handler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
    }

    /**
     * Goes straight to PUBLISHING with error 0, skipping PUBLISH_REQUESTING, which Zego reports
     * first.
     */
    public void startPublishingStream(String streamID) {
        publishingStreamID = streamID;
        handler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
    }

    public void stopPublishingStream() {
        if (publishingStreamID != null) {
            String streamID = publishingStreamID;
            publishingStreamID = null;
            handler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
        }
    }

    public void startPlayingStream(String streamID) {
        if (playingStreams.add(streamID)) {
            handler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
        }
    }

    public void stopPlayingStream(String streamID) {
        if (playingStreams.remove(streamID)) {
            handler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject());
        }
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    /** Reports the captured level once, 0 as there is no microphone. */
    public void startSoundLevelMonitor() {
        // Zego keeps sending updates at an interval until the monitor is stopped.
        handler.onCapturedSoundLevelUpdate(0f);
    }
}
