package media;

import android.media.MediaPlayer;

/**
 * The one player of chat voice messages. It holds one URL at a time: play replaces whatever was
 * playing, and the listener hears true when the sound ran to its end, false when it failed.
 */
public final class SoundPlayer {

    public static final Player instance = new Player();

    private SoundPlayer() {
    }

    public interface OnFinishedListener {
        void onFinished(Boolean finished);
    }

    public static final class Player {
        private final UrlPlayer player = new UrlPlayer();

        private Player() {
        }

        public UrlPlayer getPlayer() {
            return player;
        }
    }

    public static final class UrlPlayer {
        private MediaPlayer mediaPlayer;
        private String url;

        /** The URL being played, or null when nothing plays. */
        public String getUrl() {
            return url;
        }

        public void play(String url, OnFinishedListener listener) {
            stop();
            this.url = url;
            MediaPlayer mp = new MediaPlayer();
            mediaPlayer = mp;
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.setOnCompletionListener(p -> finish(mp, listener, true));
            mp.setOnErrorListener((p, what, extra) -> {
                finish(mp, listener, false);
                return true;
            });
            try {
                mp.setDataSource(url);
                mp.prepareAsync();
            } catch (Exception e) {
                finish(mp, listener, false);
            }
        }

        public void stop() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            url = null;
        }

        private void finish(MediaPlayer mp, OnFinishedListener listener, boolean finished) {
            // A player already replaced by a later play or stop reports nothing.
            if (mp != mediaPlayer) {
                return;
            }
            stop();
            if (listener != null) {
                listener.onFinished(finished);
            }
        }
    }
}
