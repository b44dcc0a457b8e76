// Stands in for the app's room signalling server: the gRPC service the app's RTM client streams to
// (com.mamu.rtm.grpc.lib.RtmService, one bidirectional method), over TLS with a certificate made at
// start and served at /rtm/cert.pem. Link commands (login, heartbeat, logout) are answered here;
// business payloads (the room protocol) go to the hub: join, leave, relay to the room, or to the
// one user the packet names.
package amo.server;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;

final class RtmGrpc {
    static final String SERVICE = "com.mamu.rtm.grpc.lib.RtmService";
    // Room protocol, field numbers as in src/main/proto/NtCommand.proto: NtCommand createTime 2,
    // data 4, error 5, seqId 8, type 9; NtVoiceRoomJoinRequest roomId 7; NtVoiceRoomJoinResponse
    // joinTime 22, room 38; NtVoiceRoom id 11, isOwnerOnline 13, name 16, onlineUserCount 18;
    // NtErrorInfo code 1, message 2.
    static final int JOIN_ROOM = 2004, EXIT_ROOM = 2015, JOIN_ROOM_BUSINESS = 8049;
    static final int ROOM_ID_FIELD = 7;

    private final RtmHub hub;
    private Server server;
    String certPem = "";

    RtmGrpc(RtmHub hub) {
        this.hub = hub;
    }

    void start(int port, File dir) throws Exception {
        char[] pass = "amo-rtm".toCharArray();
        File ks = new File(dir, "rtm-" + port + ".p12");
        if (!ks.exists()) {
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "rtm", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", ks.getPath(), "-storepass", new String(pass)).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IOException("keytool: " + out);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, pass);
        }
        certPem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(store.getCertificate("rtm").getEncoded())
                + "\n-----END CERTIFICATE-----\n";
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        MethodDescriptor.Marshaller<byte[]> raw = new MethodDescriptor.Marshaller<>() {
            @Override
            public InputStream stream(byte[] value) {
                return new ByteArrayInputStream(value);
            }

            @Override
            public byte[] parse(InputStream stream) {
                try {
                    return stream.readAllBytes();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        ServerServiceDefinition.Builder service = ServerServiceDefinition.builder(SERVICE);
        for (String method : new String[]{"sendMessage", "connectStream"}) {
            service.addMethod(MethodDescriptor.<byte[], byte[]>newBuilder()
                            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, method))
                            .setRequestMarshaller(raw).setResponseMarshaller(raw).build(),
                    ServerCalls.asyncBidiStreamingCall(Conn::new));
        }
        server = OkHttpServerBuilder.forPort(new InetSocketAddress("127.0.0.1", port),
                        TlsServerCredentials.newBuilder().keyManager(kmf.getKeyManagers()).build())
                .addService(service.build()).build().start();
        hub.port = server.getPort();
        Log.info("rtm (gRPC over TLS) listening on 127.0.0.1:" + hub.port);
    }

    /** One client stream. */
    private final class Conn implements StreamObserver<byte[]>, RtmHub.Peer {
        private final StreamObserver<byte[]> out;
        private String uid;
        private long nextId;

        Conn(StreamObserver<byte[]> out) {
            this.out = out;
        }

        private synchronized void send(int type, byte[] data, String peerId) {
            try {
                out.onNext(RtmWire.packet(type, data, peerId, nextId++));
            } catch (RuntimeException closed) {
                hub.logout(uid, this);
            }
        }

        private void link(int command, byte[] data, int result, String message) {
            send(RtmWire.LINK_TYPE, RtmWire.command(command, data, result, message), null);
        }

        @Override
        public void deliver(String fromUid, byte[] payload) {
            send(RtmWire.BUSINESS_TYPE, payload, fromUid);
        }

        @Override
        public synchronized void close() {
            link(RtmWire.GO_AWAY, new byte[0], RtmWire.OK, "Logged in elsewhere");
            try {
                out.onCompleted();
            } catch (RuntimeException ignore) {
                // already closed
            }
        }

        @Override
        public void onNext(byte[] value) {
            try {
                Map<Integer, Object> packet = RtmWire.read(value);
                byte[] data = RtmWire.bytes(packet, 3);
                if (RtmWire.num(packet, 2) == RtmWire.LINK_TYPE) {
                    onLink(RtmWire.read(data));
                } else if (uid != null) {
                    onBusiness(RtmWire.str(packet, 4), data);
                }
            } catch (IOException bad) {
                Log.info("rtm bad packet: " + bad.getMessage());
            }
        }

        private void onLink(Map<Integer, Object> cmd) throws IOException {
            int type = (int) RtmWire.num(cmd, 1);
            byte[] data = RtmWire.bytes(cmd, 2);
            switch (type) {
                case RtmWire.LOGIN -> {
                    String token = RtmWire.str(RtmWire.read(data), 1);
                    uid = hub.login(token, this);
                    link(RtmWire.LOGIN, new byte[0], uid == null ? RtmWire.LOGIN_FAIL : RtmWire.OK,
                            uid == null ? "Invalid token" : "");
                }
                case RtmWire.HEARTBEAT -> {
                    // SessionTiming: client time 1, server times 2 and 3 (ms), session id 4. The
                    // client sends its time in 2; the answer carries it back in 1.
                    Map<Integer, Object> t = RtmWire.read(data);
                    long sent = RtmWire.num(t, 1) != 0 ? RtmWire.num(t, 1) : RtmWire.num(t, 2);
                    long now = System.currentTimeMillis();
                    link(RtmWire.HEARTBEAT, RtmWire.write(1, sent, 2, now, 3, now, 4, RtmWire.str(t, 4)),
                            uid == null ? RtmWire.UNAUTHORIZED : RtmWire.OK, "");
                }
                case RtmWire.LOGOUT -> {
                    hub.logout(uid, this);
                    uid = null;
                    link(RtmWire.LOGOUT, new byte[0], RtmWire.OK, "");
                }
                default -> link(type, new byte[0], RtmWire.OK, "");
            }
        }

        /** A payload naming a user goes to that user; a room command acts on rooms or is relayed. */
        private void onBusiness(String toUid, byte[] payload) throws IOException {
            if (!toUid.isEmpty()) {
                hub.sendToPeer(uid, toUid, payload);
                return;
            }
            Map<Integer, Object> nt = RtmWire.read(payload);
            int type = (int) RtmWire.num(nt, 9);
            if (type == JOIN_ROOM || type == JOIN_ROOM_BUSINESS || type == EXIT_ROOM) {
                byte[] data = new byte[0], error = new byte[0];
                if (type == EXIT_ROOM) {
                    State.Room r = hub.roomOf(uid);
                    if (r != null) hub.leave(uid, r.roomId);
                } else {
                    String roomId = RtmWire.str(RtmWire.read(RtmWire.bytes(nt, 4)), ROOM_ID_FIELD);
                    if (hub.join(uid, roomId)) {
                        State.Room r = hub.roomOf(uid);
                        byte[] room = RtmWire.write(11, r.roomId, 13, hub.isOnline(r.ownerUid) ? 1 : 0, 16, r.title,
                                18, r.members.size());
                        // the room's channel and mic seats, and the joining user (me 24)
                        room = RoomApi.concat(room, RoomApi.roomFields(r.roomId));
                        data = RoomExtrasApi.withJoinFields(hub.state, uid, r, RtmWire.write(22, System.currentTimeMillis(), 24, RoomApi.me(r.roomId, uid), 38, room));
                    } else {
                        error = RtmWire.write(1, 404, 2, "No such room " + roomId);
                    }
                }
                // the answer: the same command and sequence number
                deliver("", RtmWire.write(2, System.currentTimeMillis(), 4, data, 5, error, 8, RtmWire.num(nt, 8), 9, type));
                if (type != EXIT_ROOM && error.length == 0) RoomApi.entered(hub, uid, hub.roomOf(uid));
                return;
            }
            if (RoomApi.command(hub, uid, type, nt, this) || RoomExtrasApi.onCommand(hub, uid, nt, this)
                    || RoomBattleApi.onCommand(hub, uid, nt, this)
                    || RoomGamesApi.onCommand(hub, uid, type, nt, this)) return;
            if (RoomWheelApi.onCommand(hub, uid, type, nt)) return;
            hub.relayToRoom(uid, payload);
        }

        @Override
        public void onError(Throwable t) {
            hub.logout(uid, this);
        }

        @Override
        public void onCompleted() {
            hub.logout(uid, this);
            try {
                out.onCompleted();
            } catch (RuntimeException ignore) {
                // already closed
            }
        }
    }
}
