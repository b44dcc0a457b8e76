/*
 * Ties an activity to two RtmManager message streams for its lifetime. The streams are peer
 * commands through a ClientListener and channel messages through a ChannelListener. Each listener
 * accepts only its web-android type and parses the message with GameMessageUtils, dropping it when
 * parsing yields null. The parsed message goes to an abstract hook on the UI thread. Registration
 * happens in onCreate after super, and the matching unregistration happens in onDestroy before
 * super. Subclasses only implement webViewBroadcastChannel and webViewChannel.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;

import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.rtm.listener.ChannelListener;
import com.prilelor.elrorio.model.rtm.listener.ClientListener;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtWebAndroidChannel;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmWebAndroidChannel;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.GameMessageUtils;

public abstract class BaseRtmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both listeners are registered once the base activity is set up, so messages can reach
        // the hooks for the rest of the activity's life.
        registerListener();
    }

    @Override
    protected void onDestroy() {
        // Both anonymous listeners hold a reference to this activity, so every registration made
        // in onCreate is undone here before the base teardown runs.
        unregisterListener();

        super.onDestroy();
    }

    private void registerListener() {
        RtmManager.get().registerClientListener(mBroadcastChannelListener);
        RtmManager.get().registerChannelListener(mBroadcastListener);
    }

    private void unregisterListener() {
        RtmManager.get().unregisterClientListener(mBroadcastChannelListener);
        RtmManager.get().unregisterChannelListener(mBroadcastListener);
    }

    /**
     * Despite its name, this field is the ClientListener for peer commands. Its getSupportType
     * accepts only NT_WEB_ANDROID.
     */
    private ClientListener mBroadcastChannelListener = new ClientListener() {
        @Override
        public boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.NT_WEB_ANDROID;
        }

        @Override
        public void onMessageReceived(final NtCommand message, String peerId) {
            // The type is checked again here, and a message that GameMessageUtils cannot parse is
            // silently dropped.
            if (message.getType() == NtCommandType.NT_WEB_ANDROID) {
                final NtWebAndroidChannel msg = GameMessageUtils.parseWebAndroidChannel(message);

                if (msg != null) {
                    // runOnUiThread ensures the subclass hook always runs on the main thread,
                    // whatever thread delivers the message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webViewBroadcastChannel(msg);
                        }
                    });
                }
            }
        }

        @Override
        public void onErrorReceived(NtCommand command) {
        }
    };

    /**
     * Receives each parsed NT_WEB_ANDROID command on the UI thread and is never passed null.
     */
    protected abstract void webViewBroadcastChannel(final NtWebAndroidChannel message);

    /**
     * Despite its name, this field is the ChannelListener counterpart for RM messages, limited to
     * RM_WEB_ANDROID.
     */
    private ChannelListener mBroadcastListener = new ChannelListener() {
        @Override
        public boolean getSupportType(RmMessageType type) {
            return type == RmMessageType.RM_WEB_ANDROID;
        }

        @Override
        public void onMessageReceived(final RmMessage message) {
            if (message.getType() == RmMessageType.RM_WEB_ANDROID) {
                final RmWebAndroidChannel msg = GameMessageUtils.parseRmWebAndroidChannel(message);

                if (msg != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webViewChannel(msg);
                        }
                    });
                }
            }
        }
    };
    /**
     * Receives each parsed RM_WEB_ANDROID message on the UI thread and is never passed null.
     */
    protected abstract void webViewChannel(final RmWebAndroidChannel message);
}
