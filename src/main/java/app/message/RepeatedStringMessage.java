/*
 * Defines a message holding a list of strings under field number 1, together with its builder,
 * parser and wire-size and encoding logic. Parsing goes through PARSER into the stream
 * constructor, which reads tag 10 entries into a new list. The builder collects strings by
 * copy-on-write through a bit flag, and buildPartial hands its list to a new message. Serialized
 * size and hash are computed once and cached in memoizedSize and memoizedHashCode. Descriptor and
 * accessor table both come from ImProtoDescriptors, and message and builder must name the same
 * pair.
 */
package app.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.h0_2;

import java.io.IOException;
import java.util.Collection;

/**
 * Message with a single repeated string field (field number 1).
 */
public final class RepeatedStringMessage extends h0_2 implements MessageOrBuilder {
    /**
     * Built with the no-arg constructor; toBuilder and mergeFromMessage compare against this exact
     * instance to shortcut work.
     */
    private static final RepeatedStringMessage DEFAULT_INSTANCE = new RepeatedStringMessage();

    public static RepeatedStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path, including the builder's mergeFrom, ends in the stream constructor below.
     */
    private static final Parser PARSER = new AbstractParser<RepeatedStringMessage>() {
        @Override
        public RepeatedStringMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new RepeatedStringMessage(input, extensionRegistry);
        }
    };

    /**
     * Assigned by the no-arg constructor, the stream constructor or the builder's buildPartial;
     * the message itself never adds to it after construction.
     */
    private LazyStringList strings;

    public int getStringsCount() {
        return strings.size();
    }

    public ProtocolStringList getStringsList() {
        return strings;
    }

    public static final int STRINGS_FIELD_NUMBER = 1;
    /**
     * Goes through toBuilder on the default instance, which yields a fresh builder without merging
     * anything.
     */
    public static RepeatedStringMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Equality depends only on the string list, compared element by element in order; objects of
     * other types are left to the superclass.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof RepeatedStringMessage)) {
            return super.equals(obj);
        }
        RepeatedStringMessage other = (RepeatedStringMessage) obj;

        if (!getStringsList().equals(other.getStringsList())) {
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

    /**
     * A cached value of -1 means not yet computed; afterwards the stored size is returned without
     * rescanning the list.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        {
            int dataSize = 0;
            // Sums each string's encoded length without its tag, e.g. ["ab", "c"] gives (1+2) +
            // (1+1) = 5 data bytes.
            for (int i = 0; i < strings.size(); i++) {
                dataSize += computeStringSizeNoTag(strings.z0(i));
            }
            size += dataSize;
            // Adds one byte per element for the tag, since tag 10 for field 1 fits in a single
            // varint byte; the ["ab", "c"] example totals 5 + 2 = 7.
            size += getStringsList().size();
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.c();
    }

    /**
     * Zero is treated as not yet computed, so a hash that really evaluates to 0 is recomputed on
     * every call.
     */
    @Override
    public int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 779 + getDescriptorForType().hashCode();
        // The field number and list hash are mixed in only when the list has at least one element,
        // so an empty message hashes from the descriptor and unknownFields alone.
        if (getStringsCount() > 0) {
            hash = (37 * hash) + STRINGS_FIELD_NUMBER;
            hash = (53 * hash) + getStringsList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected h0_2.f_2 internalGetFieldAccessorTable() {
        return ImProtoDescriptors.usersStatusRequestFieldTable.ensureFieldAccessorsInitialized(
                RepeatedStringMessage.class, RepeatedStringMessageBuilder.class);
    }

    /**
     * -1 means unknown, 1 means initialized and 0 means not initialized; with no required fields
     * the first check stores 1.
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

    public RepeatedStringMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public RepeatedStringMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected RepeatedStringMessageBuilder newBuilderForType(
            h0_2.c_2 parent) {
        return new RepeatedStringMessageBuilder(parent);
    }

    /**
     * The default instance skips the merge because mergeFromMessage would return at once for it
     * anyway.
     */
    @Override
    public RepeatedStringMessageBuilder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new RepeatedStringMessageBuilder() : new RepeatedStringMessageBuilder().mergeFromMessage(this);
    }

    /**
     * Writes one field-1 entry per list element in list order, so an empty list writes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < strings.size(); i++) {
            h0_2.writeString(output, 1, strings.z0(i));
        }
    }

    /**
     * Leaves strings unset; buildPartial assigns result.strings right after this call.
     */
    private RepeatedStringMessage(h0_2.b_2 builder) {
        super(builder);
    }

    private RepeatedStringMessage() {
        strings = LazyStringArrayList.d;
    }

    /**
     * Reads tags until 0 or until skipField returns false. Unknown tags are skipped and not kept,
     * so a parse and re-encode drops them.
     */
    private RepeatedStringMessage(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Bit 0 records that this parse has already swapped in its own list, so only the first
        // string allocates a new LazyStringArrayList.
        int mutable_bitField0_ = 0;
        boolean done;
        try {
            done = false;
            while (!done) {
                try {
                    int tag = input.L();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with the length-delimited wire type; every occurrence
                        // appends, so repeated entries keep their stream order.
                        case 10: {
                            String s = input.K();
                            if (mutable_bitField0_ != (1 << 0)) {
                                strings = new LazyStringArrayList();
                                mutable_bitField0_ = (1 << 0);
                            }
                            strings.add(s);
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Both catch paths attach this partly filled message to the exception, so
                    // callers can recover the strings read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            if (mutable_bitField0_ == (1 << 0)) {
                strings = strings.k0();
            }
            makeExtensionsImmutable();
        }
    }

    public static final class RepeatedStringMessageBuilder
            extends h0_2.b_2 implements MessageOrBuilder {
        /**
         * Bit 0 set means strings is a list this builder created and may change; cleared means it
         * may be shared with a message.
         */
        private int bitField0_;

        private LazyStringList strings = LazyStringArrayList.d;
        /**
         * Copy-on-write guard: before the first change after a share, the current contents are
         * copied into a new list and bit 0 is set.
         */
        private void ensureStringsIsMutable() {
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                strings = new LazyStringArrayList(strings);
                bitField0_ |= 0x00000001;
            }
        }

        private void maybeForceBuilderInitialization() {
            // No message fields, so there are no field builders to create.
            if (h0_2.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Copies the shared list first if needed, then appends every element of the given iterable
         * after the existing strings.
         */
        public RepeatedStringMessageBuilder  addAllStrings(
                Iterable strings) {
            ensureStringsIsMutable();
            AbstractMessageLite.Builder.addAll(strings, (Collection) this.strings);
            onChanged();
            return this;
        }

        @Override
        public RepeatedStringMessageBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (RepeatedStringMessageBuilder) super.addRepeatedField(field, value);
        }

        /**
         * isInitialized on the result always returns true here, so the exception branch is not
         * reached with the shown code.
         */
        @Override
        public RepeatedStringMessage build() {
            RepeatedStringMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProtoDescriptors.usersStatusRequestDescriptor;
        }

        /**
         * After handing the list to the message, bit 0 is cleared, so a later add on this builder
         * copies first and cannot alter the built message's list.
         */
        @Override
        public RepeatedStringMessage buildPartial() {
            RepeatedStringMessage result = new RepeatedStringMessage(this);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                strings =
                        strings.k0();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.strings = strings;
            onBuilt();
            return result;
        }

        @Override
        public RepeatedStringMessageBuilder clone() {
            return (RepeatedStringMessageBuilder) super.clone();
        }

        @Override
        protected h0_2.f_2 internalGetFieldAccessorTable() {
            return ImProtoDescriptors.usersStatusRequestFieldTable.ensureFieldAccessorsInitialized(
                    RepeatedStringMessage.class, RepeatedStringMessageBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public RepeatedStringMessage getDefaultInstanceForType() {
            return RepeatedStringMessage.getDefaultInstance();
        }

        /**
         * If parsing fails, the catch block takes parsedMessage from the exception, and the
         * finally block merges any non-null result before the exception propagates, so data read
         * before the error stays in the builder.
         */
        @Override
        public RepeatedStringMessageBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            RepeatedStringMessage parsedMessage = null;
            try {
                parsedMessage = (RepeatedStringMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (RepeatedStringMessage) e.a();
                throw e.n();
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public RepeatedStringMessageBuilder mergeFrom(Message other) {
            if (other instanceof RepeatedStringMessage) {
                return mergeFromMessage((RepeatedStringMessage)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Appends the other message's strings after this builder's strings; the default instance
         * is ignored.
         */
        public RepeatedStringMessageBuilder mergeFromMessage(RepeatedStringMessage other) {
            if (other == RepeatedStringMessage.getDefaultInstance()) {
                return this;
            }
            if (!other.strings.isEmpty()) {
                // When this builder is empty it shares the other list outright and clears bit 0;
                // e.g. merging ["a"] and then calling addAllStrings(["b"]) copies ["a"] before
                // adding, leaving the other message unchanged.
                if (strings.isEmpty()) {
                    strings = other.strings;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureStringsIsMutable();
                    strings.addAll(other.strings);
                }
                onChanged();
            }
            onChanged();
            return this;
        }

        /**
         * The argument is not stored; this builder keeps no unknown fields, and getUnknownFields
         * on the message does not read any builder state.
         */
        @Override
        public final RepeatedStringMessageBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public RepeatedStringMessageBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (RepeatedStringMessageBuilder) super.setField(field, value);
        }

        @Override
        public final RepeatedStringMessageBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }


        /**
         * Builders are created only through newBuilder, toBuilder and newBuilderForType.
         */
        private RepeatedStringMessageBuilder() {
            maybeForceBuilderInitialization();
        }

        private RepeatedStringMessageBuilder(
                h0_2.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
    }

}
