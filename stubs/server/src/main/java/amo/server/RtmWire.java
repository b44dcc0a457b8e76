// Stands in for the app's room signalling server: reads and writes the protobuf wire form of the
// RTM messages (the packet the gRPC stream carries, the link command inside it, the login hello and
// the heartbeat timing). Field numbers follow app/rtm/grpc (ProtoDescriptors' field order); the
// command and result numbers are kept here in one place.
package amo.server;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class RtmWire {
    private RtmWire() {}

    static final int LINK_TYPE = 0, BUSINESS_TYPE = 1, VERSION = 2;
    // RTM link command types (LOGIN and LOGOUT as in app.message.CommandType; the others have no
    // number in the tree yet) and result codes (as in app.message.ErrorCode)
    static final int LOGIN = 0, LOGOUT = 1, HEARTBEAT = 2, BYE_BYE = 3, GO_AWAY = 4;
    static final int OK = 0, LOGIN_FAIL = 7, UNAUTHORIZED = 8;

    /** The decoded fields of one message: field number -> last value (Long or ByteString). */
    static Map<Integer, Object> read(byte[] bytes) throws IOException {
        Map<Integer, Object> out = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        for (int tag; (tag = in.readTag()) != 0; ) {
            int field = WireFormat.getTagFieldNumber(tag);
            switch (WireFormat.getTagWireType(tag)) {
                case WireFormat.WIRETYPE_VARINT -> out.put(field, in.readInt64());
                case WireFormat.WIRETYPE_LENGTH_DELIMITED -> out.put(field, in.readBytes());
                case WireFormat.WIRETYPE_FIXED64 -> out.put(field, in.readFixed64());
                case WireFormat.WIRETYPE_FIXED32 -> out.put(field, (long) in.readFixed32());
                default -> in.skipField(tag);
            }
        }
        return out;
    }

    static long num(Map<Integer, Object> m, int field) {
        Object v = m.get(field);
        return v instanceof Long ? (Long) v : 0;
    }

    static byte[] bytes(Map<Integer, Object> m, int field) {
        Object v = m.get(field);
        return v instanceof ByteString ? ((ByteString) v).toByteArray() : new byte[0];
    }

    static String str(Map<Integer, Object> m, int field) {
        Object v = m.get(field);
        return v instanceof ByteString ? ((ByteString) v).toStringUtf8() : "";
    }

    /** Writes fields given as number, value pairs (Integer/Long as varint, byte[]/String as bytes). */
    static byte[] write(Object... fv) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bos);
            for (int i = 0; i + 1 < fv.length; i += 2) {
                int f = (Integer) fv[i];
                Object v = fv[i + 1];
                if (v instanceof Integer || v instanceof Long) {
                    long n = ((Number) v).longValue();
                    if (n != 0) out.writeInt64(f, n);
                } else if (v instanceof byte[] b) {
                    if (b.length > 0) out.writeByteArray(f, b);
                } else if (v instanceof String s) {
                    if (!s.isEmpty()) out.writeString(f, s);
                }
            }
            out.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Packet (RtmMessage2): version 1, type 2, data 3, peerId 4, messageId 5.
    static byte[] packet(int type, byte[] data, String peerId, long messageId) {
        return write(1, VERSION, 2, type, 3, data, 4, peerId == null ? "" : peerId, 5, messageId);
    }

    // Link command (RtmCommand): commandType 1, data 2, resultCode 3, message 4.
    static byte[] command(int commandType, byte[] data, int resultCode, String message) {
        return write(1, commandType, 2, data, 3, resultCode, 4, message);
    }
}
