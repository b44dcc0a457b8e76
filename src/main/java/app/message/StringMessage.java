/*
 * Defines a message holding one string under field number 1, with its builder and parser. The
 * value is stored either as a String or as a ByteString, and each getter converts the value into
 * the form it returns and caches that form in value_. An empty value is neither counted in the
 * serialized size nor written, and merging an empty value leaves the target unchanged. Parsing
 * goes through PARSER into the stream constructor, where the last tag 10 entry wins. Hash and size
 * are cached after the first computation.
 */
package app.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.h0_2;

import java.io.IOException;

/**
 * Message with a single string field (field number 1).
 */
public final class StringMessage extends h0_2 implements MessageOrBuilder {
    private static final StringMessage DEFAULT_INSTANCE = new StringMessage();

    public static StringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser PARSER = new AbstractParser<StringMessage>() {
        @Override
        public StringMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new StringMessage(input, extensionRegistry);
        }
    };

    public static Parser parser() {
        return PARSER;
    }

    public static final int VALUE_FIELD_NUMBER = 1;
    // Holds either a String or a ByteString; converted lazily by the getters.
    private volatile Object value_;

    /**
     * The ByteString branch converts with L() and caches the String, so later calls return the
     * String directly until getValueBytes replaces it.
     */
    public String getValue() {
        Object ref = value_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.L();
            value_ = s;
            return s;
        }
    }

    /**
     * Encodes the String as UTF-8 and caches the ByteString; alternating getValue and
     * getValueBytes calls therefore convert again each time.
     */
    public ByteString getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            value_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static StringMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype, so an empty prototype value leaves
     * the builder's value as "".
     */
    public static StringMessageBuilder newBuilderFrom(StringMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    /**
     * Compares the decoded strings, which may convert and re-cache value_ on both objects.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof StringMessage)) {
            return super.equals(obj);
        }
        StringMessage other = (StringMessage) obj;

        if (!getValue()
                .equals(other.getValue())) {
            return false;
        }
        return true;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance();
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Calling getValueBytes first both tests for emptiness and leaves value_ holding a
        // ByteString, which computeStringSize then measures; e.g. "abc" adds 5 bytes (tag, length,
        // three data bytes), and "" adds 0.
        if (!getValueBytes().isEmpty()) {
            size += h0_2.computeStringSize(1, value_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.c();
    }

    /**
     * Unlike the repeated-string message, the field number and value hash are mixed in even for an
     * empty value, so "" still changes the hash.
     */
    @Override
    public int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 779 + getDescriptorForType().hashCode();
        hash = (37 * hash) + VALUE_FIELD_NUMBER;
        hash = (53 * hash) + getValue().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected h0_2.f_2 internalGetFieldAccessorTable() {
        return ImProtoDescriptors.imagePathFieldTable.ensureFieldAccessorsInitialized(
                StringMessage.class, StringMessageBuilder.class);
    }

    /**
     * -1 unknown, 1 initialized, 0 not; the message has no required fields, so the first call
     * stores 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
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

    public StringMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public StringMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected StringMessageBuilder newBuilderForType(
            h0_2.c_2 parent) {
        return new StringMessageBuilder(parent);
    }

    @Override
    public StringMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new StringMessageBuilder() : new StringMessageBuilder().mergeFromMessage(this);
    }

    /**
     * Writes nothing for an empty value, matching the zero size computed above.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!getValueBytes().isEmpty()) {
            h0_2.writeString(output, 1, value_);
        }
    }

    private StringMessage(h0_2.b_2 builder) {
        super(builder);
    }

    /**
     * The value starts as "", which is also what an empty parse or an empty builder produces.
     */
    private StringMessage() {
        value_ = "";
    }

    private StringMessage(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.L();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, length-delimited; if the stream repeats it, each
                        // later value overwrites the earlier one.
                        case 10: {
                            String s = input.K();

                            value_ = s;
                            break;
                        }
                        default: {
                            // A false return from skipField ends the loop as if the stream had
                            // ended; other unknown fields are skipped and not kept.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static final class StringMessageBuilder
            extends h0_2.b_2 implements MessageOrBuilder {

        /**
         * Like the message field, may hold a String or a ByteString; buildPartial copies whichever
         * form it currently holds.
         */
        private Object value_ = "";

        private void maybeForceBuilderInitialization() {
            // No message fields, so there are no field builders to create.
            if (h0_2.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public StringMessageBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (StringMessageBuilder) super.addRepeatedField(field, value);
        }

        @Override
        public StringMessage build() {
            StringMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProtoDescriptors.imagePathDescriptor;
        }

        /**
         * Never fails: the value is handed to the new message as is, and isInitialized is always
         * true.
         */
        @Override
        public StringMessage buildPartial() {
            StringMessage result = new StringMessage(this);
            result.value_ = value_;
            onBuilt();
            return result;
        }

        @Override
        public StringMessageBuilder clone() {
            return (StringMessageBuilder) super.clone();
        }

        @Override
        public StringMessage getDefaultInstanceForType() {
            return StringMessage.getDefaultInstance();
        }

        @Override
        protected h0_2.f_2 internalGetFieldAccessorTable() {
            return ImProtoDescriptors.imagePathFieldTable.ensureFieldAccessorsInitialized(
                    StringMessage.class, StringMessageBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a parse failure the message taken from the exception is still merged in the finally
         * block before the exception propagates, so a value read before the error is kept.
         */
        @Override
        public StringMessageBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            StringMessage parsedMessage = null;
            try {
                parsedMessage = (StringMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (StringMessage) e.a();
                throw e.n();
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public StringMessageBuilder mergeFrom(Message other) {
            if (other instanceof StringMessage) {
                return mergeFromMessage((StringMessage)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies the raw stored form from other without converting it, but only when it is
         * non-empty; e.g. a builder holding "x" merged with a message holding "" still holds "x".
         */
        public StringMessageBuilder mergeFromMessage(StringMessage other) {
            if (other == StringMessage.getDefaultInstance()) {
                return this;
            }
            if (!other.getValue().isEmpty()) {
                value_ = other.value_;
                onChanged();
            }
            onChanged();
            return this;
        }

        /**
         * The given set is discarded, matching the message's getUnknownFields, which does not read
         * builder state.
         */
        @Override
        public final StringMessageBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public StringMessageBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (StringMessageBuilder) super.setField(field, value);
        }

        @Override
        public final StringMessageBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }


        /**
         * Reached through newBuilder, toBuilder and newBuilderFrom; the value starts as "".
         */
        private StringMessageBuilder() {
            maybeForceBuilderInitialization();
        }

        private StringMessageBuilder(
                h0_2.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
    }

}
