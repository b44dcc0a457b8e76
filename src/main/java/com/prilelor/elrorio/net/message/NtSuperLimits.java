/*
 * Holds five settings as a protobuf message: two URL strings, an int colour-name type and two
 * boolean permissions, with a mutable Builder and a nested ColorType enum that maps the numbers 0,
 * 1 and 2 to constants. Values enter either through the Builder's setters and buildPartial, which
 * copies every builder field into a new NtSuperLimits, or through the private stream constructor,
 * which PARSER runs for every parseFrom and parseDelimitedFrom overload. getSerializedSize and
 * writeTo both skip any field still at its default (empty string, 0 or false). Each string field
 * is held as an Object that caches either its String or its byte form and is converted lazily when
 * the other form is asked for.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.h0;
import com.google.protobuf.i0;
import com.google.protobuf.n0;
import com.google.protobuf.p0;
import com.google.protobuf.r;
import com.google.protobuf.w;
import com.google.protobuf.w0;
import com.google.protobuf.y;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code com.prilelor.elrorio.net.message.NtSuperLimits}
 */
public final class NtSuperLimits extends
        w implements
        NtSuperLimitsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Mutable counterpart with its own copy of the five fields; every setter and clear method
     * calls onChanged after writing. Because buildPartial copies values into a fresh message,
     * later builder changes do not reach messages already built.
     */
    public static final class Builder extends
            w.b_2<Builder> implements
            NtSuperLimitsOrBuilder {
        private boolean canSendImageMsg;

        private boolean canUseSpecialMic;

        private int colorNameType;

        /**
         * Holds either a String or a byte-string; the getters below swap it to whichever form was
         * last requested, so both forms are never stored at once.
         */
        private Object levelTagUrl = "";

        private Object userCardUrl = "";

        public static final Descriptors.b_2 getDescriptor() {
            return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_descriptor;
        }

        /**
         * Used by newBuilderForType(parent), so this builder is created with that parent passed to
         * the superclass constructor.
         */
        private Builder(w.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }

        public Builder clearCanSendImageMsg() {

            canSendImageMsg = false;
            onChanged();
            return this;
        }

        public Builder clearCanUseSpecialMic() {

            canUseSpecialMic = false;
            onChanged();
            return this;
        }

        public Builder clearColorNameType() {

            colorNameType = 0;
            onChanged();
            return this;
        }

        public Builder clearLevelTagUrl() {

            // The default instance's value is the empty string set in the private no-arg
            // constructor, so this matches what clear_3 assigns.
            levelTagUrl = getDefaultInstance().getLevelTagUrl();
            onChanged();
            return this;
        }

        public Builder clearUserCardUrl() {

            userCardUrl = getDefaultInstance().getUserCardUrl();
            onChanged();
            return this;
        }

        @Override
        public boolean getCanSendImageMsg() {
            return canSendImageMsg;
        }

        @Override
        public boolean getCanUseSpecialMic() {
            return canUseSpecialMic;
        }

        @Override
        public int getColorNameType() {
            return colorNameType;
        }

        @Override
        public Descriptors.b_2 getDescriptorForType() {
            return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_descriptor;
        }

        /**
         * If the field currently holds bytes, the String made from them replaces the bytes in the
         * field, so repeated calls convert only once until getLevelTagUrlBytes switches it back.
         */
        @Override
        public String getLevelTagUrl() {
            Object ref = levelTagUrl;
            if (!(ref instanceof String)) {
                com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
                String s = bs.e();
                levelTagUrl = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public com.google.protobuf.i_2
        getLevelTagUrlBytes() {
            Object ref = levelTagUrl;
            if (ref instanceof String) {
                com.google.protobuf.i_2 b = com.google.protobuf.i_2.a(
                        (String) ref);
                levelTagUrl = b;
                return b;
            } else {
                return (com.google.protobuf.i_2) ref;
            }
        }

        @Override
        public String getUserCardUrl() {
            Object ref = userCardUrl;
            if (!(ref instanceof String)) {
                com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
                String s = bs.e();
                userCardUrl = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public com.google.protobuf.i_2
        getUserCardUrlBytes() {
            Object ref = userCardUrl;
            if (ref instanceof String) {
                com.google.protobuf.i_2 b = com.google.protobuf.i_2.a((String) ref);
                userCardUrl = b;
                return b;
            } else {
                return (com.google.protobuf.i_2) ref;
            }
        }

        @Override
        protected w.g_2 internalGetFieldAccessorTable() {
            w.g_2 table = NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_fieldAccessorTable;
            table.a(NtSuperLimits.class,
                    Builder.class);
            return table;
        }

        public Builder setCanSendImageMsg(boolean value) {

            canSendImageMsg = value;
            onChanged();
            return this;
        }

        public Builder setCanUseSpecialMic(boolean value) {

            canUseSpecialMic = value;
            onChanged();
            return this;
        }

        public Builder setColorNameType(int value) {

            colorNameType = value;
            onChanged();
            return this;
        }

        /**
         * Null is rejected with NullPointerException; an empty string is accepted but equals the
         * default, so writeTo and getSerializedSize then leave field 1 out.
         */
        public Builder setLevelTagUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            levelTagUrl = value;
            onChanged();
            return this;
        }

        public Builder setLevelTagUrlBytes(
                com.google.protobuf.i_2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bytes are checked as UTF-8 before being stored, so the later String conversion
            // in getLevelTagUrl works on valid text.
            checkByteStringIsUtf8(value);

            levelTagUrl = value;
            onChanged();
            return this;
        }

        /**
         * Same null rule as setLevelTagUrl; an empty value is dropped from the serialized output.
         */
        public Builder setUserCardUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userCardUrl = value;
            onChanged();
            return this;
        }

        public Builder setUserCardUrlBytes(
                com.google.protobuf.i_2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            userCardUrl = value;
            onChanged();
            return this;
        }

        @Override
        public com.google.protobuf.b_2.a_2 clone_2() {
            return clone_4();
        }

        /**
         * The given set is ignored and the builder returned unchanged, so a builder never carries
         * unknown fields.
         */
        @Override
        public final Builder setUnknownFields(
                final w0 unknownFields) {
            return this;
        }

        @Override
        public h0.a_2 setRepeatedField(Descriptors.f_2 field, int index, Object value) {
            return setRepeatedField_2(field, index, value);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.f_2 field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public NtSuperLimits build() {
            // buildPartial does the copying; the isInitialized check runs only on the finished
            // result.
            NtSuperLimits result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public NtSuperLimits buildPartial() {
            // The builder's Object references are copied as they stand, so a field still in byte
            // form stays in byte form in the message until first read as a String.
            NtSuperLimits result = new NtSuperLimits(this);
            result.levelTagUrl = levelTagUrl;
            result.colorNameType = colorNameType;
            result.userCardUrl = userCardUrl;
            result.canSendImageMsg = canSendImageMsg;
            result.canUseSpecialMic = canUseSpecialMic;
            // onBuilt runs after all five fields are copied.
            onBuilt();
            return result;
        }

        @Override
        public h0.a_2 clear() {
            return clear_3();
        }

        @Override
        public Builder clearField(
                Descriptors.f_2 field) {
            return super.clearField(field);
        }

        @Override
        public h0.a_2 clearOneof(Descriptors.j_2 oneof) {
            return clearOneof_2(oneof);
        }

        @Override
        public NtSuperLimits getDefaultInstanceForType() {
            return NtSuperLimits.getDefaultInstance();
        }

        @Override
        public com.google.protobuf.b_2.a_2
        mergeFrom_11(
                com.google.protobuf.j_2 input,
                r extensionRegistry) throws IOException {
            return mergeFrom_13(input, extensionRegistry);
        }

        @Override
        public h0.a_2 mergeUnknownFields(w0 unknownFields) {
            return mergeUnknownFields_2(unknownFields);
        }

        @Override
        public Builder setField(
                Descriptors.f_2 field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField_2(Descriptors.f_2 field, int index,
                                          Object value) {
            return super.setRepeatedField_2(field, index, value);
        }

        @Override
        public i0.a_2 clear_2() {
            return clear_3();
        }

        @Override
        public Builder clearOneof_2(Descriptors.j_2 oneof) {
            return super.clearOneof_2(oneof);
        }

        @Override
        public i0.a_2 clone_3() {
            return clone_4();
        }

        @Override
        public h0.a_2 clone() {
            return clone_4();
        }

        @Override
        public h0.a_2 mergeFrom(
                com.google.protobuf.j_2 input,
                r extensionRegistry) throws IOException {
            return mergeFrom_13(input, extensionRegistry);
        }

        @Override
        public final Builder mergeUnknownFields_2(final w0 unknownFields) {
            return this;
        }

        /**
         * Calls the superclass clear first, then restores each field to the same defaults the
         * private no-arg message constructor uses.
         */
        @Override
        public Builder clear_3() {
            super.clear_3();
            levelTagUrl = "";

            colorNameType = 0;

            userCardUrl = "";

            canSendImageMsg = false;

            canUseSpecialMic = false;

            return this;
        }

        @Override
        public Builder clone_4() {
            return super.clone_4();
        }

        /**
         * Dispatches to the typed overload when possible so its field-by-field rules apply; any
         * other message goes through the generic superclass merge.
         */
        @Override
        public Builder mergeFrom(h0 other) {
            if (other instanceof NtSuperLimits) {
                return mergeFrom((NtSuperLimits) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Only fields of other that differ from their defaults overwrite this builder, so an empty
         * string, 0 or false in other never clears a value already set here. Example: a builder
         * with colorNameType 2 merged with other holding 0 keeps 2; merged with other holding 1 it
         * ends with 1. Merging the default instance itself returns at once.
         */
        public Builder mergeFrom(NtSuperLimits other) {
            if (other == NtSuperLimits.getDefaultInstance()) {
                return this;
            }
            if (!other.getLevelTagUrl().isEmpty()) {
                // Copies the raw stored object rather than the decoded String, so this builder
                // shares whichever form other currently holds.
                levelTagUrl = other.levelTagUrl;
                onChanged();
            }
            if (other.getColorNameType() != 0) {
                setColorNameType(other.getColorNameType());
            }
            if (!other.getUserCardUrl().isEmpty()) {
                userCardUrl = other.userCardUrl;
                onChanged();
            }
            if (other.getCanSendImageMsg() != false) {
                setCanSendImageMsg(other.getCanSendImageMsg());
            }
            if (other.getCanUseSpecialMic() != false) {
                setCanUseSpecialMic(other.getCanUseSpecialMic());
            }
            // Called even when no field was copied, so any merge of a non-default message counts
            // as a change.
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom_13(
                com.google.protobuf.j_2 input,
                r extensionRegistry) throws IOException {
            // Parses a whole message and merges it in. The finally block merges whatever message
            // was assigned to parsedMessage, including one taken from the exception in the catch
            // block, before the exception propagates, so fields read before a failure still reach
            // this builder.
            NtSuperLimits parsedMessage = null;
            try {
                parsedMessage =
                        NtSuperLimits.PARSER
                                .parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (NtSuperLimits) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Always true, as the builder tracks no required state.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
    /**
     * These numbers are the wire field numbers; they also feed hashCode. The parser's tag values
     * are the number shifted left by three bits, combined with the wire type.
     */
    public static final int LEVELTAGURL_FIELD_NUMBER = 1;
    public static final int COLORNAMETYPE_FIELD_NUMBER = 2;
    public static final int USERCARDURL_FIELD_NUMBER = 3;
    public static final int CANSENDIMAGEMSG_FIELD_NUMBER = 4;
    public static final int CANUSESPECIALMIC_FIELD_NUMBER = 5;
    /**
     * Created in the static block; newBuilder, getDefaultInstanceForType and the identity check in
     * Builder.mergeFrom all rely on this single instance.
     */
    private static final NtSuperLimits DEFAULT_INSTANCE;

    private static final n0<NtSuperLimits>
            PARSER;
    private boolean canSendImageMsg;

    private boolean canUseSpecialMic;

    private int colorNameType;

    /**
     * Volatile because the getters may replace the held String or bytes object after construction.
     */
    private volatile Object levelTagUrl;

    private volatile Object userCardUrl;

    static {
        // Assigned before PARSER, so the default instance already exists when parsing is first
        // possible.
        DEFAULT_INSTANCE = new NtSuperLimits();
        PARSER = new com.google.protobuf.c_2<NtSuperLimits>() {
            @Override
            public NtSuperLimits parsePartialFrom(
                    com.google.protobuf.j_2 input,
                    r extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each parse runs the private stream constructor, which starts from defaults and
                // fills in the fields it finds.
                return new NtSuperLimits(input, extensionRegistry);
            }
        };
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    // Use NtSuperLimits.newBuilder() to construct.
    private NtSuperLimits(w.b_2<?> builder) {
        super(builder);
    }

    /**
     * Sets the defaults that getSerializedSize and writeTo treat as absent: empty strings, 0 and
     * false.
     */
    private NtSuperLimits() {
        levelTagUrl = "";
        colorNameType = 0;
        userCardUrl = "";
        canSendImageMsg = false;
        canUseSpecialMic = false;
    }

    public static NtSuperLimits getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.b_2
    getDescriptor() {
        return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_descriptor;
    }

    public static Builder newBuilder() {
        // toBuilder_2 on the default instance takes its first branch, so this returns a builder
        // with no merge.
        return DEFAULT_INSTANCE.toBuilder_2();
    }

    public static Builder newBuilder(
            NtSuperLimits prototype) {
        // The merge copies only non-default fields of prototype, but the fresh builder already
        // holds defaults, so the result matches prototype.
        return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
    }

    public static NtSuperLimits parseDelimitedFrom(
            InputStream input)
            throws IOException {
        // Reads a length-prefixed message, allowing several messages to be read one after another
        // from the same stream.
        return w.parseDelimitedWithIOException(PARSER, input);
    }

    public static NtSuperLimits parseDelimitedFrom(
            InputStream input,
            r extensionRegistry)
            throws IOException {
        return w.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NtSuperLimits parseFrom(
            com.google.protobuf.i_2 data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NtSuperLimits parseFrom(
            com.google.protobuf.i_2 data,
            r extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NtSuperLimits parseFrom(
            InputStream input)
            throws IOException {
        return w.parseWithIOException(PARSER, input);
    }

    public static n0<NtSuperLimits> parser() {
        return PARSER;
    }

    public static NtSuperLimits parseFrom(
            InputStream input,
            r extensionRegistry)
            throws IOException {
        return w.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NtSuperLimits parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NtSuperLimits parseFrom(byte[] data,
                                          r extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NtSuperLimits parseFrom(
            com.google.protobuf.j_2 input)
            throws IOException {
        return w.parseWithIOException(PARSER, input);
    }

    public static NtSuperLimits parseFrom(
            com.google.protobuf.j_2 input,
            r extensionRegistry)
            throws IOException {
        return w.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    protected Builder newBuilderForType(
            w.c_2 parent) {
        // The builder is returned as created, with no fields copied from this message.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Starts from defaults via this(), then loops over tag values until a tag of 0 or until the
     * call in the default branch returns false. Tags follow the protobuf wire format: 10 = 1<<3|2
     * (levelTagUrl, length-delimited), 16 = 2<<3|0 (colorNameType, varint), 26 = 3<<3|2
     * (userCardUrl), 32 = 4<<3|0 and 40 = 5<<3|0 (the two booleans). A field repeated in the input
     * overwrites the earlier value, so the last one read wins.
     */
    private NtSuperLimits(
            com.google.protobuf.j_2 input,
            r extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.r();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        java.lang.String s = input.q();

                        levelTagUrl = s;
                        break;
                    }
                    case 16: {

                        colorNameType = input.i();
                        break;
                    }
                    case 26: {
                        java.lang.String s = input.q();

                        userCardUrl = s;
                        break;
                    }
                    case 32: {

                        canSendImageMsg = input.b();
                        break;
                    }
                    case 40: {

                        canUseSpecialMic = input.b();
                        break;
                    }
                    default: {
                        // unknown fields are skipped, not kept
                        if (!input.e(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled instance is passed to the exception before it is rethrown; the
            // Builder's mergeFrom_13 reads a message back out of the exception it catches.
            e.a(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers see only InvalidProtocolBufferException,
            // carrying the partial message as above.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
            wrapped.a(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    /**
     * Compares decoded Strings, so a message holding a URL as bytes equals one holding the same
     * text as a String. Objects of other types go to super.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NtSuperLimits)) {
            return super.equals(obj);
        }
        NtSuperLimits other = (NtSuperLimits) obj;

        if (!getLevelTagUrl()
                .equals(other.getLevelTagUrl())) {
            return false;
        }
        if (getColorNameType() != other.getColorNameType()) {
            return false;
        }
        if (!getUserCardUrl()
                .equals(other.getUserCardUrl())) {
            return false;
        }
        if (getCanSendImageMsg() != other.getCanSendImageMsg()) {
            return false;
        }
        if (getCanUseSpecialMic() != other.getCanUseSpecialMic()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean getCanSendImageMsg() {
        return canSendImageMsg;
    }

    @Override
    public boolean getCanUseSpecialMic() {
        return canUseSpecialMic;
    }

    @Override
    public int getColorNameType() {
        return colorNameType;
    }

    /**
     * Same lazy conversion as the builder's getter, writing the decoded String back into the
     * volatile field.
     */
    @Override
    public String getLevelTagUrl() {
        Object ref = levelTagUrl;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
            String s = bs.e();
            levelTagUrl = s;
            return s;
        }
    }

    @Override
    public com.google.protobuf.i_2
    getLevelTagUrlBytes() {
        Object ref = levelTagUrl;
        if (ref instanceof String) {
            com.google.protobuf.i_2 b = com.google.protobuf.i_2.a(
                    (String) ref);
            levelTagUrl = b;
            return b;
        } else {
            return (com.google.protobuf.i_2) ref;
        }
    }

    @Override
    public n0<NtSuperLimits> getParserForType() {
        return PARSER;
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed. The fields keep their
     * values once the message is built, so the cached size stays valid. The empty checks call
     * getLevelTagUrlBytes and getUserCardUrlBytes, which leave both string fields in byte form.
     * Example: with only colorNameType = 1 set, the output is tag byte 16 followed by value byte
     * 1.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getLevelTagUrlBytes().isEmpty()) {
            size += w.computeStringSize(1, levelTagUrl);
        }
        if (colorNameType != 0) {
            size += CodedOutputStream
                    .h(2, colorNameType);
        }
        if (!getUserCardUrlBytes().isEmpty()) {
            size += w.computeStringSize(3, userCardUrl);
        }
        if (canSendImageMsg != false) {
            size += CodedOutputStream
                    .b(4, canSendImageMsg);
        }
        if (canUseSpecialMic != false) {
            size += CodedOutputStream
                    .b(5, canUseSpecialMic);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public final w0 getUnknownFields() {
        return w0.c();
    }

    @Override
    public String getUserCardUrl() {
        Object ref = userCardUrl;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
            String s = bs.e();
            userCardUrl = s;
            return s;
        }
    }

    @Override
    public com.google.protobuf.i_2
    getUserCardUrlBytes() {
        Object ref = userCardUrl;
        if (ref instanceof String) {
            com.google.protobuf.i_2 b = com.google.protobuf.i_2.a((String) ref);
            userCardUrl = b;
            return b;
        } else {
            return (com.google.protobuf.i_2) ref;
        }
    }

    /**
     * Cached in memoizedHashCode with 0 as the "not computed" marker, so a hash that works out to
     * exactly 0 is recomputed on every call. Each field adds its number times 37, then its value
     * times 53, and the strings are hashed in decoded form, matching equals.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + LEVELTAGURL_FIELD_NUMBER;
        hash = (53 * hash) + getLevelTagUrl().hashCode();
        hash = (37 * hash) + COLORNAMETYPE_FIELD_NUMBER;
        hash = (53 * hash) + getColorNameType();
        hash = (37 * hash) + USERCARDURL_FIELD_NUMBER;
        hash = (53 * hash) + getUserCardUrl().hashCode();
        hash = (37 * hash) + CANSENDIMAGEMSG_FIELD_NUMBER;
        hash = (53 * hash) + y.a(
                getCanSendImageMsg());
        hash = (37 * hash) + CANUSESPECIALMIC_FIELD_NUMBER;
        hash = (53 * hash) + y.a(
                getCanUseSpecialMic());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected w.g_2 internalGetFieldAccessorTable() {
        w.g_2 table = NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_fieldAccessorTable;
        table.a(NtSuperLimits.class,
                Builder.class);
        return table;
    }

    /**
     * Nothing here ever sets the cache to 0, so after the first call it holds 1 and the method
     * returns true.
     */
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

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public NtSuperLimits getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public h0.a_2 toBuilder() {
        return toBuilder_2();
    }

    /**
     * Merging copies only non-default fields into a fresh builder, so both branches yield a
     * builder with the same values; the default instance just skips the merge.
     */
    public Builder toBuilder_2() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes fields in order 1 to 5, using the same default-skipping tests as getSerializedSize so
     * the written byte count matches the computed size. An all-default message writes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {

        if (!getLevelTagUrlBytes().isEmpty()) {
            w.writeString(output, 1, levelTagUrl);
        }
        if (colorNameType != 0) {
            output.c(2, colorNameType);
        }
        if (!getUserCardUrlBytes().isEmpty()) {
            w.writeString(output, 3, userCardUrl);
        }
        if (canSendImageMsg != false) {
            output.a(4, canSendImageMsg);
        }
        if (canUseSpecialMic != false) {
            output.a(5, canUseSpecialMic);
        }
    }

    /**
     * Numbers for the colour-name type; colorNameType is stored as a plain int, so converting
     * needs forNumber or valueOf.
     */
    public enum ColorType
            implements p0 {
        /**
         * <code>NORMAL_TYPE = 0;</code>
         */
        NORMAL_TYPE(0),
        /**
         * <code>GOLD_TYPE = 1;</code>
         */
        GOLD_TYPE(1),
        /**
         * <code>COLOR_FULL_TYPE = 2;</code>
         */
        COLOR_FULL_TYPE(2),
        /**
         * Stands for a number outside 0 to 2; getNumber throws for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NORMAL_TYPE = 0;</code>
         */
        public static final int NORMAL_TYPE_VALUE = 0;
        /**
         * <code>GOLD_TYPE = 1;</code>
         */
        public static final int GOLD_TYPE_VALUE = 1;
        /**
         * <code>COLOR_FULL_TYPE = 2;</code>
         */
        public static final int COLOR_FULL_TYPE_VALUE = 2;
        /**
         * Lookup by number that delegates to forNumber, so unknown numbers give null here too.
         */
        private static final y.d_2<ColorType>
                internalValueMap =
                new y.d_2<ColorType>() {
                    @Override
                    public ColorType findValueByNumber(int number) {
                        return ColorType.forNumber(number);
                    }
                };

        /**
         * Cached once, since each values() call returns a new copy of the array.
         */
        private static final ColorType[] VALUES = values();
        private final int value;

        private ColorType(int value) {
            this.value = value;
        }

        /**
         * Returns null, not UNRECOGNIZED, for any other number; for example, 3 or -1 both give
         * null.
         */
        public static ColorType forNumber(int value) {
            switch (value) {
                case 0:
                    return NORMAL_TYPE;
                case 1:
                    return GOLD_TYPE;
                case 2:
                    return COLOR_FULL_TYPE;
                default:
                    return null;
            }
        }

        public static final Descriptors.d_2
        getDescriptor() {
            return (Descriptors.d_2) NtSuperLimits.getDescriptor().e().get(0);
        }

        public static y.d_2<ColorType>
        internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.d_2
        getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number, so asking for it is an error rather than returning
            // -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.e_2
        getValueDescriptor() {
            return (Descriptors.e_2) getDescriptor().e().get(ordinal());
        }

        @Deprecated
        public static ColorType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Throws IllegalArgumentException when the descriptor belongs to another enum type. A
         * value of -1 maps to UNRECOGNIZED; any other value indexes VALUES, which is in
         * declaration order, so the constants' order must match the descriptor's order.
         */
        public static ColorType valueOf(
                Descriptors.e_2 desc) {
            if (desc.f() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.e() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.e()];
        }
    }
}
