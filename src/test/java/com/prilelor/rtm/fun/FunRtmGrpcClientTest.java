/*
 * Runs room chat through the RTM gRPC client against a server that AppFlow starts once per class.
 * Building a User signs in step by step: an HTTP login gives a uid and token, and an HTTP exchange
 * of that token gives the RTM port, session id and token. Then the client is initialised and
 * logged in. send wraps a payload in an NtCommand, onMessageReceived queues each command that
 * arrives, and next drains the queue by type.
 */
package com.prilelor.rtm.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norterix.amo.AppFlow;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinRequest;
import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.rtm.base.FunRtmClientListener;
import com.prilelor.rtm.base.FunRtmResultCallBack;
import com.prilelor.rtm.base.RtmInitData;
import com.prilelor.rtm.model.FunErrorInfo;
import com.prilelor.rtm.model.FunMessage;
import com.prilelor.rtm.model.FunTimeSync;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Two users on the server stand-in (stubs/server/run.sh) log in through the app's gRPC RTM client
 * and join one room; a chat message one sends as a room broadcast reaches the other's client and
 * parses back with the same fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunRtmGrpcClientTest {
    /**
     * Paths are appended with no separator, so this base has to end in a slash.
     */
    private static final String SERVER = AppFlow.SERVER;
    /**
     * Runs once before any User is built, since each User signs in over HTTP in its constructor.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** One logged-in user's RTM client and the commands it receives (also a room's second user in the room tests). */
    public static final class User implements FunRtmClientListener {
        public final FunRtmGrpcClient client = new FunRtmGrpcClient();
        /**
         * Filled by onMessageReceived and read by next; a blocking queue lets next wait with a
         * timeout.
         */
        public final BlockingQueue<NtCommand> received = new LinkedBlockingQueue<>();
        public String uid;

        /**
         * Returns only after login succeeded. onFailure does nothing, so a refused login shows up
         * as the 10-second await below failing with the account name.
         */
        public User(String account) throws Exception {
            JsonObject user = get("user/login?loginType=3&userId=" + account + "&accessToken=t");
            uid = user.get("uid").getAsString();
            JsonObject rtm = get("token/rtm?token=" + user.get("token").getAsString());
            RtmInitData data = new RtmInitData();
            data.setType(1);
            data.setAddress("127.0.0.1");
            data.setPort(rtm.get("port").getAsInt());
            data.setAuthority("localhost");
            data.setSessionId(rtm.get("rtmSessionId").getAsString());
            // readAllBytes copies the certificate, so the stream handed to setCrt stays readable
            // after this connection closes.
            try (InputStream in = new URL(SERVER + "rtm/cert.pem").openStream()) {
                data.setCrt(new ByteArrayInputStream(in.readAllBytes()));
            }
            client.init(ApplicationProvider.getApplicationContext(), data, this);
            CountDownLatch loggedIn = new CountDownLatch(1);
            client.login(rtm.get("token").getAsString(), uid, new FunRtmResultCallBack() {
                @Override
                public void onSuccess() {
                    loggedIn.countDown();
                }

                @Override
                public void onFailure(FunErrorInfo errorInfo) {
                }
            });
            assertTrue("rtm login of " + account, loggedIn.await(10, TimeUnit.SECONDS));
        }

        /**
         * Every command carries seqId 1 and goes out with an empty peer id and no callback, so
         * next tells answers apart by type, not by sequence.
         */
        public void send(NtCommandType type, com.google.protobuf.ByteString data) {
            FunMessage message = new FunMessage();
            message.setMessage(NtCommand.newBuilder().setType(type).setSeqId(1).setData(data).build().toByteArray());
            client.sendMessageToPeer("", message, null);
        }

        /**
         * Waits up to 10 seconds for each command and throws away any of another type, so a later
         * call cannot see them. It returns null once 10 seconds pass with nothing queued.
         */
        public NtCommand next(NtCommandType type) throws InterruptedException {
            for (NtCommand cmd; (cmd = received.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (cmd.getType() == type) return cmd;
            }
            return null;
        }

        @Override
        public void onMessageReceived(FunMessage message, String peerId) {
            try {
                received.add(NtCommand.parseFrom(message.getMessage()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        /**
         * Connection, error, token and time events are ignored, so trouble shows only as a login
         * or next timeout.
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onErrorReceived(FunErrorInfo errorInfo) {
        }

        @Override
        public void onRtmErrorReceived(FunErrorInfo errorInfo) {
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onUnauthorized() {
        }

        @Override
        public void onTimeSync(FunTimeSync timeSync) {
        }
    }

    /**
     * Reads the whole body as UTF-8 JSON; if code is not 200 the assertion fails with the path as
     * its message.
     */
    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(SERVER + path).openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(path, 200, answer.get("code").getAsInt());
            return answer.getAsJsonObject("data");
        }
    }

    @Test
    public void roomChatReachesTheOtherMember() throws Exception {
        User alice = new User("rtm-alice");
        User bob = new User("rtm-bob");
        // Both must be in room 9001 before alice broadcasts, so each join answer is awaited and
        // must have error code 0.
        for (User user : new User[] {alice, bob}) {
            user.send(NtCommandType.JOIN_ROOM, NtVoiceRoomJoinRequest.newBuilder().setRoomId("9001").build().toByteString());
            NtCommand joined = user.next(NtCommandType.JOIN_ROOM);
            assertNotNull("join answer", joined);
            assertEquals("join error", 0, joined.getError().getCodeValue());
        }

        RmChatMessage chat = RmChatMessage.newBuilder().setUid(alice.uid).setUserName("Alice").setMessage("hello room").build();
        // Two layers: the chat goes inside an RmMessage typed CHAT, which send wraps again in an
        // NtCommand.
        alice.send(NtCommandType.B_ROOM_BROADCAST,
                RmMessage.newBuilder().setType(RmMessageType.CHAT).setData(chat.toByteString()).build().toByteString());

        // bob discards commands of other types while waiting for the broadcast.
        NtCommand cmd = bob.next(NtCommandType.B_ROOM_BROADCAST);
        assertNotNull("room message", cmd);
        RmMessage message = RmMessage.parseFrom(cmd.getData());
        assertEquals(RmMessageType.CHAT, message.getType());
        // Protobuf equality compares all fields, so uid, name and text arrive unchanged.
        assertEquals(chat, RmChatMessage.parseFrom(message.getData()));
        alice.client.release();
        bob.client.release();
    }
}
