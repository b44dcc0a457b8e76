/*
 * Carries three long timing values and a session id as a protobuf message, with clientTimestamp,
 * responseTime, renderTime and sessionId as fields 1 to 4. Bytes come in through parseFrom or
 * Builder.mergeFrom, and both run PARSER, which calls the stream-reading constructor. Values set
 * in code go through the Builder's setters and buildPartial. A zero long or an empty id counts as
 * unset: writeTo and getSerializedSize skip it, and mergeFromSessionTiming does not copy it. The
 * id is kept as either a String or a ByteString and converted lazily by its getters, and size and
 * hash are cached after the first call.
 */
package app.rtm.grpc;

import com.google.protobuf.d1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class SessionTiming extends
        h0_2 implements
        i1_2 {

    /**
     * Fields 1 to 3 all default to 0L, and a value of 0 is never written to the wire.
     */
    private long clientTimestamp;
    
    private long responseTime;

    private long renderTime;

    /**
     * Holds either a String or a UTF-8 ByteString with the same content; volatile so a form cached
     * by a getter on one thread is seen whole by others.
     */
    private volatile Object sessionId;
    private byte memoizedIsInitialized = -1;

    // Use SessionTiming.newBuilder() to construct.
    private SessionTiming(h0_2.b_2<?> builder) {
        super(builder);
    }

    private SessionTiming() {
        clientTimestamp = 0L;
        responseTime = 0L;
        renderTime = 0L;
        sessionId = "";
    }

    @SuppressWarnings({"unused"})
    private SessionTiming(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so fields absent from the input stay 0L or "".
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
                    // A protobuf tag is the field number shifted left three bits plus the wire
                    // type, so 8 = 1 << 3 | 0 is field 1 as a varint.
                    case 8: {

                        clientTimestamp = input.A();
                        break;
                    }
                    // 16 = 2 << 3 | 0, field 2 as a varint.
                    case 16: {

                        responseTime = input.A();
                        break;
                    }
                    // 24 = 3 << 3 | 0, field 3 as a varint.
                    case 24: {

                        renderTime = input.A();
                        break;
                    }
                    // 34 = 4 << 3 | 2, field 4 as a length-delimited string; a later occurrence
                    // overwrites an earlier one.
                    case 34: {
                        String s = input.K();

                        sessionId = s;
                        break;
                    }
                    default: {
                        // Any other tag is passed to input.Q, and a false result ends the loop;
                        // nothing from such a tag is stored here.
                        if (!input.Q(tag)) {
                            done = true; // endgroup tag
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so Builder.mergeFrom can merge the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // I/O errors are wrapped in the same exception type with the partial message, so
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
        return ProtoDescriptors.timestampFieldAccessor
                .d(SessionTiming.class, SessionTiming.Builder.class);
    }

    public long getClientTimestamp() {
        return clientTimestamp;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public long getRenderTime() {
        return renderTime;
    }

    /**
     * A ByteString is decoded as UTF-8 once and the String replaces it in the field.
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
     * A String is encoded to UTF-8 once and the ByteString is cached; writeTo and
     * getSerializedSize call this to test for an empty id.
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
        // The value -1 means not yet checked; only 1 is ever stored, so every instance reports
        // true.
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
        // Each field is written only when it differs from its default, so an instance with all
        // three values at 0 and an empty id writes nothing.
        if (clientTimestamp != 0L) {
            output.G0(1, clientTimestamp);
        }
        if (responseTime != 0L) {
            output.G0(2, responseTime);
        }
        if (renderTime != 0L) {
            output.G0(3, renderTime);
        }
        if (!getSessionIdBytes().isEmpty()) {
            h0_2.writeString(output, 4, sessionId);
        }
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means not yet computed; the same skip rules as writeTo apply, so
        // the default instance has size 0.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (clientTimestamp != 0L) {
            size += CodedOutputStream.z(1, clientTimestamp);
        }
        if (responseTime != 0L) {
            size += CodedOutputStream.z(2, responseTime);
        }
        if (renderTime != 0L) {
            size += CodedOutputStream.z(3, renderTime);
        }
        if (!getSessionIdBytes().isEmpty()) {
            size += h0_2.computeStringSize(4, sessionId);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionTiming)) {
            return super.equals(obj);
        }
        SessionTiming other = (SessionTiming) obj;

        // Compares the three longs by value and the id as a decoded string, so String and
        // ByteString forms with equal content match.
        if (getClientTimestamp()
                != other.getClientTimestamp()) return false;
        if (getResponseTime()
                != other.getResponseTime()) return false;
        if (getRenderTime()
                != other.getRenderTime()) return false;
        if (!getSessionId()
                .equals(other.getSessionId())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that comes out as exactly 0 is recomputed each call
        // with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // For each field in turn, the field number is mixed in with multiplier 37 and the value
        // with 53; Internal.hashLong folds each long into an int first.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashLong(
                getClientTimestamp());
        hash = (37 * hash) + 2;
        hash = (53 * hash) + Internal.hashLong(getResponseTime());
        hash = (37 * hash) + 3;
        hash = (53 * hash) + Internal.hashLong(
                getRenderTime());
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getSessionId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static SessionTiming parseFrom(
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
        // instance is copied through mergeFromSessionTiming.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder()
                .mergeFromSessionTiming(this);
    }

    @Override
    protected Builder newBuilderForType(
            h0_2.c_2 parent) {
        return new Builder(parent);
    }
    @Override
    public Parser<SessionTiming>
    getParserForType() {
        return PARSER;
    }
    @Override
    public SessionTiming getDefaultInstanceForType() {
        return getDefaultInstanceView();
    }

    public static final class Builder extends
            h0_2.b_2<
                    Builder> implements
            i1_2 {
        /**
         * Builder-side copies of the message fields, all starting at 0L, with the id starting at
         * "".
         */
        private long clientTimestamp;
        private long responseTime;

        private long renderTime;

        private Object sessionId = "";

        @Override
        protected h0_2.f_2
        internalGetFieldAccessorTable() {
            return ProtoDescriptors.timestampFieldAccessor
                    .d(SessionTiming.class, Builder.class);
        }

        // Construct using SessionTiming.newBuilder()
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
            return ProtoDescriptors.timestampDescriptor;
        }

        @Override
        public SessionTiming getDefaultInstanceForType() {
            return SessionTiming.getDefaultInstance();
        }

        @Override
        public SessionTiming build() {
            // SessionTiming.isInitialized returns true, so this check passes and build returns
            // what buildPartial returns.
            SessionTiming result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SessionTiming buildPartial() {
            // All four fields are copied into the new message; the id object is handed over as is,
            // so both share the same String or ByteString.
            SessionTiming result = new SessionTiming(this);
            result.clientTimestamp = clientTimestamp;
            result.responseTime = responseTime;
            result.renderTime = renderTime;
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
            // Only another SessionTiming takes the field-by-field path; other messages go to the
            // base class merge.
            if (other instanceof SessionTiming) {
                return mergeFromSessionTiming((SessionTiming)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromSessionTiming(SessionTiming other) {
            // Only non-zero longs and a non-empty id overwrite the builder's values. For example,
            // a builder with responseTime 50 merged with a message holding responseTime 0 and
            // renderTime 12 keeps 50 and takes 12, so a merge can never reset a field to 0 or "".
            if (other == SessionTiming.getDefaultInstance()) return this;
            if (other.getClientTimestamp() != 0L) {
                setClientTimestamp(other.getClientTimestamp());
            }
            if (other.getResponseTime() != 0L) {
                setResponseTime(other.getResponseTime());
            }
            if (other.getRenderTime() != 0L) {
                setRenderTime(other.getRenderTime());
            }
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
            SessionTiming parsedMessage = null;
            try {
                // The whole message is parsed first and merged only in the finally block.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partial message is merged in the finally block, then the
                // exception is rethrown, unwrapped to its underlying IOException when it has one.
                parsedMessage = (SessionTiming) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromSessionTiming(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Any long, 0 included, is stored; setting 0 makes the field count as unset when the built
         * message is written.
         */
        public Builder setClientTimestamp(long value) {

            clientTimestamp = value;
            onChanged();
            return this;
        }
                
        public Builder setResponseTime(long value) {

            responseTime = value;
            onChanged();
            return this;
        }

        public Builder setRenderTime(long value) {

            renderTime = value;
            onChanged();
            return this;
        }

        public Builder setSessionId(
                String value) {
            // A null id is rejected, so the builder's sessionId is never null; use "" for no id.
            if (value == null) {
                throw new NullPointerException();
            }

            sessionId = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Unknown fields passed to the builder are dropped, matching the message, which stores
            // none.
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

    }

    private static final SessionTiming DEFAULT_INSTANCE;
    static {
        // Built with the no-argument constructor, so all longs are 0L and the id is ""; toBuilder
        // and mergeFromSessionTiming test for this exact object by identity.
        DEFAULT_INSTANCE = new SessionTiming();
    }

    public static SessionTiming getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<SessionTiming>
            PARSER = new com.google.protobuf.AbstractParser<SessionTiming>() {
        @Override
        public SessionTiming parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse creates a new instance; the stream constructor does all of the field
            // reading.
            return new SessionTiming(input, extensionRegistry);
        }
    };

    public SessionTiming getDefaultInstanceView() {
        return DEFAULT_INSTANCE;
    }

}
