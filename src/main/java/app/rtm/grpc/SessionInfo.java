/*
 * Holds one session id as a protobuf message and converts it to and from the protobuf wire format
 * as field 1. Bytes come in through parseFrom or Builder.mergeFrom, and both run PARSER, whose
 * parsePartialFrom calls the stream-reading constructor. Values built in code go through
 * newBuilder, the Builder and buildPartial. The id is stored as either a String or a ByteString,
 * and each getter converts it on first use and caches the result in the same field. Serialized
 * size and hash code are cached after the first call, since nothing changes the id's value once
 * buildPartial has set it.
 */
package app.rtm.grpc;

import com.google.protobuf.d1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class SessionInfo extends
        h0_2 implements
        i1_2 {

    /**
     * Holds either a String or a UTF-8 ByteString with the same content; volatile so a form cached
     * by one thread's getter is seen whole by others.
     */
    private volatile Object sessionId;
    private byte memoizedIsInitialized = -1;

    // Use SessionInfo.newBuilder() to construct.
    private SessionInfo(h0_2.b_2<?> builder) {
        super(builder);
    }

    private SessionInfo() {
        // The empty string is the default, so input without field 1 yields "" and such an instance
        // serializes to zero bytes.
        sessionId = "";
    }

    @SuppressWarnings({"unused"})
    private SessionInfo(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.L();
                switch (tag) {
                    // Tag 0 marks the end of the input and stops the loop.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited), because a protobuf
                    // tag is the field number shifted left three bits plus the wire type: 1 << 3 |
                    // 2 = 10. If field 1 occurs twice, the later value overwrites the earlier one.
                    case 10: {
                        String s = input.K();

                        sessionId = s;
                        break;
                    }
                    default: {
                        // Any other tag is passed to input.Q, and a false result ends the loop;
                        // nothing from such a tag is stored in this message.
                        if (!input.Q(tag)) {
                            done = true; // endgroup tag
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped in the same exception type with the partial message, so
            // callers deal with one checked type.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    @Override
    protected h0_2.f_2
    internalGetFieldAccessorTable() {
        return ProtoDescriptors.sessionFieldAccessor
                .d(SessionInfo.class, SessionInfo.Builder.class);
    }

    /**
     * A ByteString is decoded as UTF-8 once and the String replaces it, so later calls return
     * without decoding.
     */
    public String getSessionId() {
        Object ref = sessionId;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            sessionId = s;
            return s;
        }
    }
    /**
     * The reverse of getSessionId: a String is encoded to UTF-8 once and the ByteString is cached,
     * which writeTo and getSerializedSize use to test for an empty id.
     */
    public com.google.protobuf.ByteString getSessionIdBytes() {
        Object ref = sessionId;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            sessionId = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    // Unknown fields are not retained.
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        // The value -1 means not yet checked; this class only ever sets the field to 1, so the
        // method returns true for every instance.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty id is not written at all, so the default instance produces no bytes.
        if (!getSessionIdBytes().isEmpty()) {
            h0_2.writeString(output, 1, sessionId);
        }
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means not yet computed. For id "abc" the wire format gives 5 bytes:
        // tag 10, length 3 and three UTF-8 bytes.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getSessionIdBytes().isEmpty()) {
            size += h0_2.computeStringSize(1, sessionId);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return super.equals(obj);
        }
        SessionInfo other = (SessionInfo) obj;

        // Decoded strings are compared, so a side holding a String and one holding a ByteString
        // with the same content count as equal.
        if (!getSessionId()
                .equals(other.getSessionId())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that comes out as exactly 0 is recomputed on each
        // call but gives the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getSessionId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static SessionInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it yields an empty Builder; any other
        // instance is copied through mergeFromSessionInfo.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder()
                .mergeFromSessionInfo(this);
    }

    @Override
    protected Builder newBuilderForType(
            h0_2.c_2 parent) {
        return new Builder(parent);
    }
    @Override
    public Parser<SessionInfo>
    getParserForType() {
        return PARSER;
    }
    @Override
    public SessionInfo getDefaultInstanceForType() {
        return getDefaultInstanceView();
    }

    public static final class Builder extends
            h0_2.b_2<
                    Builder> implements
            i1_2 {

        private Object sessionId = "";

        @Override
        protected h0_2.f_2
        internalGetFieldAccessorTable() {
            return ProtoDescriptors.sessionFieldAccessor
                    .d(SessionInfo.class, Builder.class);
        }

        // Construct using SessionInfo.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                h0_2.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (h0_2
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProtoDescriptors.sessionDescriptor;
        }

        @Override
        public SessionInfo getDefaultInstanceForType() {
            return SessionInfo.getDefaultInstance();
        }

        @Override
        public SessionInfo build() {
            // SessionInfo.isInitialized returns true, so this check passes and build returns the
            // same result as buildPartial.
            SessionInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SessionInfo buildPartial() {
            SessionInfo result = new SessionInfo(this);
            // The stored object is passed on as it is, so the new message shares the builder's
            // String or ByteString.
            result.sessionId = sessionId;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(d1_2 other) {
            if (other instanceof SessionInfo) {
                return mergeFromSessionInfo((SessionInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromSessionInfo(SessionInfo other) {
            // Merging the default instance does nothing. An empty id in other also leaves the
            // builder's id as it is, so a merge can set a non-empty id but cannot clear it to "".
            if (other == SessionInfo.getDefaultInstance()) return this;
            if (!other.getSessionId().isEmpty()) {
                sessionId = other.sessionId;
                onChanged();
            }
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SessionInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse failure the partial message is merged in the finally block, then the
                // exception is rethrown, unwrapped to its underlying IOException when it has one.
                parsedMessage = (SessionInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromSessionInfo(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

    }

    private static final SessionInfo DEFAULT_INSTANCE;
    static {
        // Built with the no-argument constructor, so its id is ""; toBuilder and
        // mergeFromSessionInfo test for this exact object by identity.
        DEFAULT_INSTANCE = new SessionInfo();
    }

    public static SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<SessionInfo>
            PARSER = new com.google.protobuf.AbstractParser<SessionInfo>() {
        @Override
        public SessionInfo parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new SessionInfo(input, extensionRegistry);
        }
    };

    public SessionInfo getDefaultInstanceView() {
        return DEFAULT_INSTANCE;
    }

}
