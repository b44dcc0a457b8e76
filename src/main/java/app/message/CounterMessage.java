/*
 * Defines an immutable protobuf message with two fields, a long timestamp (field 1) and an int
 * count (field 2), plus its mutable Builder. Messages come either from Builder.buildPartial, which
 * copies the builder's fields into a new instance, or from PARSER, which runs the stream
 * constructor that reads tags until the input ends. writeTo and getSerializedSize both skip any
 * field equal to zero, so the default instance encodes to no bytes. getSerializedSize and hashCode
 * cache their results in inherited fields, which relies on field values staying fixed once an
 * instance is built.
 */
package app.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.g1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.j_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.l_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.v_2;

import java.io.IOException;

public final class CounterMessage extends h0_2 implements i1_2 {
    public static CounterMessage getDefaultInstance() {return DEFAULT_INSTANCE;}
    public static Builder newBuilder() {
        // Building from DEFAULT_INSTANCE makes toBuilder return a fresh empty Builder instead of
        // merging the all-zero default.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another type are passed to the superclass comparison rather than being
        // rejected here.
        if (!(obj instanceof CounterMessage)) {
            return super.equals(obj);
        }
        CounterMessage other = (CounterMessage) obj;

        // Only the two field values decide equality, so two messages with timestamp 5 and count 0
        // are equal regardless of whether they were parsed or built.
        return (this.getTimestamp() == other.getTimestamp())
            && (this.getCount() == other.getCount());
    }
    public int getCount() {
        return this.count;
    }
    @Override
    public d1_2 getDefaultInstanceForType() {
        return defaultInstance();
    }

    @Override
    public t1_2 getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        // Any cached value other than -1 is treated as an already computed size and returned
        // without walking the fields again.
        if (size != -1) {
            return size;
        }
        size = 0;
        long tsValue = this.timestamp;
        // A zero field contributes no bytes. writeTo omits zero fields with the same test, and
        // both methods must skip the same fields or the reported size would not match the written
        // bytes.
        if (tsValue != 0) {
            size += l_2.z(1, tsValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            size += l_2.x(2, countValue);
        }
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final n2_2 getUnknownFields() {
        return n2_2.c();
    }

    @Override
    public int hashCode() {
        // A zero memoizedHashCode means not yet computed, so a hash that really comes out as 0 is
        // recomputed on every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // The descriptor is mixed in first, then each field number followed by its value using the
        // multipliers 37 and 53, and finally the unknown fields.
        int hash = 41;
        hash = 19 * hash + this.getDescriptorForType().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + j0_2.i(this.getTimestamp());

        hash = 37 * hash + 2;
        hash = 53 * hash + this.getCount();

        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return this.memoizedHashCode;
    }

    @Override
    protected h0_2.f_2 internalGetFieldAccessorTable() {
        return EventProto.conversationListRequestFieldTable.d(CounterMessage.class, CounterMessage.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // initialized starts at -1, and the first call stores 1. Nothing in this class sets it to
        // 0, so the method always returns true, because the message has no required fields.
        byte isInitialized = this.initialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.initialized = (byte) 1;
        return true;
    }

    public CounterMessage defaultInstance() {return DEFAULT_INSTANCE;}

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(h0_2.c_2 parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // Any other instance is copied by merging, which transfers only its non-zero fields. That
        // is enough, because the fields of a new Builder are already zero.
        return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFromMessage(this);
    }

    @Override
    public void writeTo(l_2 output) throws IOException {
        long tsValue = this.timestamp;
        if (tsValue != 0) {
            output.G0(1, tsValue);
        }
        int countValue = this.count;
        if (countValue != 0) {
            output.E0(2, countValue);
        }
    }

    /**
     * Used by buildPartial, which assigns the field values right after this constructor returns.
     */
    private CounterMessage(h0_2.b_2 builder) {
        super(builder);
    }
    private CounterMessage() {
        timestamp = 0;
        count = 0;
    }
    /**
     * Reads tags until tag 0 marks the end of the input, or until input.Q returns false for a tag
     * this message does not know. If a field appears twice, the later value replaces the earlier
     * one.
     */
    private CounterMessage(j_2 input, v_2 extensionRegistry) throws k0_2 {
        this();

        boolean done = false;
        try {
            while (!done) {
                int tag = input.L();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // Under the protobuf wire format a tag is the field number shifted left by three,
                // plus the wire type. So 8 is (1 << 3) | 0, the varint timestamp, and 16 is (2 <<
                // 3) | 0, the varint count.
                case 8:
                    {
                        this.timestamp = input.A();
                        break; }

                case 16:
                    {
                        this.count = input.z();
                        break; }

                default:
                    if (!input.Q(tag)) {
                        done = true;
                    }
                    break;
                }
            }
        } catch (k0_2 e) {
            // Either failure is rethrown as k0_2 after passing this partly read instance to k. A
            // plain IOException is wrapped into a k0_2 first.
            throw e.k(this);
        } catch (IOException e) {
            throw new k0_2(e).k(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Shared all-zero instance. toBuilder and mergeFromMessage compare against it by identity to
     * short-circuit.
     */
    private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();
    private byte initialized = -1;

    /**
     * Each parse creates a new instance through the stream constructor. The extension registry is
     * passed along, but that constructor never reads it.
     */
    private static final t1_2 PARSER = new com.google.protobuf.c_2() {
        @Override
        public CounterMessage parsePartialFrom(
                j_2 input,
                v_2 extensionRegistry)
            throws k0_2 {
            return new CounterMessage(input, extensionRegistry);
        }
    };

    private long timestamp;
    private int count;

    public static final class Builder extends
            h0_2.b_2 implements i1_2 {

        /**
         * Builder-side copies of the fields. buildPartial copies them into each new message, so
         * later setter calls leave messages that were already built unchanged.
         */
        private long timestamp;
        private int count;

        @Override
        public Builder addRepeatedField(com.google.protobuf.o_2.g_2 field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public CounterMessage build() {
            CounterMessage result = buildPartial();
            // This check cannot fail, because CounterMessage.isInitialized always returns true, so
            // build and buildPartial give the same result.
            if (!result.isInitialized()) {
                throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CounterMessage buildPartial() {
            CounterMessage result = new CounterMessage(this);
            result.timestamp = this.timestamp;
            result.count = this.count;
            onBuilt();
            return result;
        }

        @Override
        public com.google.protobuf.o_2.b_2
                getDescriptorForType() {
            return EventProto.conversationListRequestDescriptor;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public CounterMessage getDefaultInstanceForType() {
            return CounterMessage.getDefaultInstance();
        }

        @Override
        protected h0_2.f_2 internalGetFieldAccessorTable() {
            return EventProto.conversationListRequestFieldTable
                    .d(CounterMessage.class, CounterMessage.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom_4(j_2 input, v_2 extensionRegistry) {
            CounterMessage parsedMessage = null;
            try {
                // Parses a complete message from the stream, then merges it into this builder with
                // the same non-zero rule as mergeFromMessage.
                CounterMessage result = (CounterMessage) CounterMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                if (result != null) {
                    mergeFromMessage(result);
                }
                return this;
            } catch (k0_2 e) {
                // On a parse error, the message carried by the exception is kept so that the
                // finally block can merge whatever was read before the error propagates through
                // sneakyThrow.
                parsedMessage = (CounterMessage) e.a();
                throw sneakyThrow(e.n());
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
        }

        @Override
        public Builder mergeFrom_12(d1_2 other) {
            if (other instanceof CounterMessage) {
                return mergeFromMessage((CounterMessage) other);
            } else {
                super.mergeFrom_12(other);
                return this;
            }
        }
        public Builder mergeFromMessage(CounterMessage other) {
            // Merging the default instance changes nothing. Otherwise only non-zero fields
            // overwrite: if the builder count is 5, merging a count of 0 keeps 5, while a count of
            // 7 replaces it.
            if (other == getDefaultInstance()) {return this;}
            if (other.getTimestamp() != 0) {
                this.setTimestamp(other.getTimestamp());
            }
            if (other.getCount() != 0) {
                this.setCount(other.getCount());
            }
            onChanged();
            return this;
        }
        @Override
        public final Builder mergeUnknownFields(final n2_2 unknownFields) {
            // Unknown fields are discarded. Both mergeUnknownFields and setUnknownFields ignore
            // their argument and return this builder.
            return this;
        }

        public Builder setCount(int value) {
            this.count = value;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(com.google.protobuf.o_2.g_2 field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder setTimestamp(long value) {
            this.timestamp =value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(final n2_2 unknownFields) {
            return this;
        }

        private void maybeForceBuilderInitialization() {
        }
        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public d1_2.a_2 mergeFrom(d1_2 other) {
            // Both mergeFrom overloads only delegate, to mergeFrom_12 for messages and to
            // mergeFrom_4 for streams.
            return mergeFrom_12(other);
        }

        private Builder(h0_2.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        @Override
        public g1_2.a_2 mergeFrom(j_2 input, v_2 extensionRegistry) {
            return mergeFrom_4(input, extensionRegistry);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
