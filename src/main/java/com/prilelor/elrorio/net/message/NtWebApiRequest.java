/*
 * Defines a message with two string fields, field 1 webApiRequestData and field 2
 * clientWebViewTag, plus its Builder, its parser and a shared default instance. Parsing goes
 * through PARSER into the private constructor that reads tags until the input ends, while building
 * goes from Builder setters through buildPartial, which hands the Builder's field objects to a new
 * message. Each string field is held as an Object that is either a String or an i_2 value, and
 * each getter converts it to the requested form and caches the result back into the field.
 * Serialization, size and hashing each cache their result in an inherited memo field, so messages
 * are treated as unchanging after they are built.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.h0;
import com.google.protobuf.i0;
import com.google.protobuf.n0;
import com.google.protobuf.r;
import com.google.protobuf.w;
import com.google.protobuf.w0;

import java.io.IOException;

/**
 * Protobuf type {@code com.prilelor.elrorio.net.message.NtWebApiRequest}
 */
public final class NtWebApiRequest extends w
        implements NtWebApiRequestOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used only by Builder.buildPartial, which fills both fields right after this constructor
     * returns.
     */
    private NtWebApiRequest(w.b_2<?> builder) {
        super(builder);
    }

    /**
     * Gives both fields the empty string, which is the value every getter returns for a field that
     * was never set or read; DEFAULT_INSTANCE is built this way.
     */
    private NtWebApiRequest() {
        webApiRequestData_ = "";
        clientWebViewTag_ = "";
    }

    @Override
    public final w0 getUnknownFields() {
        return w0.c();
    }

    /**
     * Runs this() first, so any field absent from the input keeps the empty-string default, then
     * fills fields as their tags arrive; a field that appears twice ends with its last value.
     */
    private NtWebApiRequest(com.google.protobuf.j_2 input, r extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;

        try {
            while (!done) {
                // A result of 0 is handled below as the end of the input, so the loop needs no
                // separate length check.
                int tag = input.r();

                switch (tag) {
                    // end of input
                    case 0: {
                        done = true;
                        break;
                    }
                    // com.prilelor.elrorio.net.message.NtWebApiRequest.webApiRequestData_
                    case 10: {
                        // Tag 10 is field number 1 shifted left by three bits, ORed with wire type
                        // 2 (length-delimited): (1 << 3) | 2 = 10.
                        String s = input.q();
                        webApiRequestData_ = s;
                        break;
                    }
                    // com.prilelor.elrorio.net.message.NtWebApiRequest.clientWebViewTag_
                    case 18: {
                        // Tag 18 is (2 << 3) | 2, field 2 with the same length-delimited wire
                        // type.
                        String s = input.q();
                        clientWebViewTag_ = s;
                        break;
                    }
                    default: {
                        // Any other tag, such as 24 for a field 3 varint, goes to input.e; parsing
                        // stops when that call returns false and otherwise carries on with the
                        // next tag.
                        if (!input.e(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The half-filled message is passed to e.a before the rethrow, and
            // Builder.mergeFrom_13 reads it back through e.a() so fields read before the failure
            // are not lost.
            e.a(this);
            throw e;
        } catch (IOException e) {
            // A plain IOException is wrapped so callers of the parser only have to handle
            // InvalidProtocolBufferException, and it gets the same partial message attached.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
            wrapped.a(this);
            throw wrapped;
        } finally {
            // Sits in finally so it runs whether parsing ended normally or by an exception.
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.b_2
    getDescriptor() {
        return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiRequest_descriptor;
    }

    @Override
    protected w.g_2
    internalGetFieldAccessorTable() {
        // Returns the shared table from NtCommandOuterClass after passing this class and Builder
        // to table.a on every call, not only the first.
        w.g_2 table = NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiRequest_fieldAccessorTable;
        table.a(
                NtWebApiRequest.class, Builder.class);
        return table;
    }

    public static final int WEBAPIREQUESTDATA_FIELD_NUMBER = 1;
    /**
     * Holds either a String or an i_2; volatile because the getters below may replace one form
     * with the other after the message is shared.
     */
    private volatile Object webApiRequestData_;

    /**
     * <code>string webApiRequestData = 1;</code>
     *
     * @return The webApiRequestData.
     */
    @Override
    public String getWebApiRequestData() {
        Object ref = webApiRequestData_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Any non-String value here is the i_2 form; it is decoded once with e() and the
            // String replaces it, so later calls take the fast branch above.
            com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
            String s = bs.e();
            webApiRequestData_ = s;
            return s;
        }
    }

    /**
     * <code>string webApiRequestData = 1;</code>
     *
     * @return The bytes for webApiRequestData.
     */
    @Override
    public com.google.protobuf.i_2
    getWebApiRequestDataBytes() {
        Object ref = webApiRequestData_;
        if (ref instanceof String) {
            // The opposite conversion: the String is turned into i_2 form and cached, so the field
            // switches form depending on which getter ran last.
            com.google.protobuf.i_2 b = com.google.protobuf.i_2.a((String) ref);
            webApiRequestData_ = b;
            return b;
        } else {
            return (com.google.protobuf.i_2) ref;
        }
    }

    public static final int CLIENTWEBVIEWTAG_FIELD_NUMBER = 2;
    /**
     * Same String-or-i_2 storage and caching rules as webApiRequestData_.
     */
    private volatile Object clientWebViewTag_;

    /**
     * <pre>
     * 客户端webview标识
     * </pre>
     *
     * <code>string clientWebViewTag = 2;</code>
     *
     * @return The clientWebViewTag.
     */
    @Override
    public String getClientWebViewTag() {
        Object ref = clientWebViewTag_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
            String s = bs.e();
            clientWebViewTag_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 客户端webview标识
     * </pre>
     *
     * <code>string clientWebViewTag = 2;</code>
     *
     * @return The bytes for clientWebViewTag.
     */
    @Override
    public com.google.protobuf.i_2
    getClientWebViewTagBytes() {
        Object ref = clientWebViewTag_;
        if (ref instanceof String) {
            com.google.protobuf.i_2 b = com.google.protobuf.i_2.a((String) ref);
            clientWebViewTag_ = b;
            return b;
        } else {
            return (com.google.protobuf.i_2) ref;
        }
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 not initialized; only -1 and 1 ever
     * occur here.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // No field is required, so the first call stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty fields are left out of the output entirely; checking through the bytes getter also
        // leaves the field in i_2 form for writeString.
        if (!getWebApiRequestDataBytes().isEmpty()) {
            w.writeString(output, 1, webApiRequestData_);
        }
        if (!getClientWebViewTagBytes().isEmpty()) {
            w.writeString(output, 2, clientWebViewTag_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 marks a size not yet computed; once computed the cached value is
        // returned, which relies on the fields never changing after construction.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // The same emptiness checks as writeTo, so the computed size matches what writeTo actually
        // writes, e.g. 0 bytes for a message with both fields empty.
        if (!getWebApiRequestDataBytes().isEmpty()) {
            size += w.computeStringSize(1, webApiRequestData_);
        }
        if (!getClientWebViewTagBytes().isEmpty()) {
            size += w.computeStringSize(2, clientWebViewTag_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of any other type are left to the superclass comparison instead of being judged
        // unequal here.
        if (!(obj instanceof NtWebApiRequest)) {
            return super.equals(obj);
        }
        NtWebApiRequest other = (NtWebApiRequest) obj;

        // Compares decoded String values, so two messages are equal even if one holds a field as
        // String and the other as i_2.
        if (!getWebApiRequestData()
                .equals(other.getWebApiRequestData()))
            return false;
        if (!getClientWebViewTag()
                .equals(other.getClientWebViewTag()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A memo of 0 counts as not computed, so a hash that happens to come out 0 is recomputed
        // on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field number and each field value is mixed in with its own multiplier; starting
        // from 41, the descriptor step gives 19 * 41 = 779 plus the descriptor's hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + WEBAPIREQUESTDATA_FIELD_NUMBER;
        hash = (53 * hash) + getWebApiRequestData().hashCode();
        hash = (37 * hash) + CLIENTWEBVIEWTAG_FIELD_NUMBER;

        hash = (53 * hash) + getClientWebViewTag().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static NtWebApiRequest parseFrom(
            com.google.protobuf.i_2 data)
            throws InvalidProtocolBufferException {
        // Every parseFrom and parseDelimitedFrom overload hands its input to PARSER, either
        // directly or through a w helper, so they all end in the parsing constructor.
        return PARSER.parseFrom(data);
    }

    public static NtWebApiRequest parseFrom(
            com.google.protobuf.i_2 data,
            r extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NtWebApiRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NtWebApiRequest parseFrom(
            byte[] data,
            r extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NtWebApiRequest parseFrom(java.io.InputStream input)
            throws IOException {
        // The InputStream and j_2 overloads declare IOException rather than only
        // InvalidProtocolBufferException.
        return w.parseWithIOException(PARSER, input);
    }

    public static NtWebApiRequest parseFrom(
            java.io.InputStream input,
            r extensionRegistry)
            throws IOException {
        return w.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NtWebApiRequest parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return w.parseDelimitedWithIOException(PARSER, input);
    }

    public static NtWebApiRequest parseDelimitedFrom(
            java.io.InputStream input,
            r extensionRegistry)
            throws IOException {
        return w.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NtWebApiRequest parseFrom(com.google.protobuf.j_2 input)
            throws IOException {
        return w.parseWithIOException(PARSER, input);
    }

    public static NtWebApiRequest parseFrom(
            com.google.protobuf.j_2 input,
            r extensionRegistry)
            throws IOException {
        return w.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // A new Builder starts from the default instance, so both of its fields start as empty
        // strings.
        return DEFAULT_INSTANCE.toBuilder_2();
    }

    public static Builder newBuilder(NtWebApiRequest prototype) {
        // The prototype is merged into a fresh builder, so only its non-empty fields are copied
        // over.
        return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
    }

    public h0.a_2 toBuilder() {
        return toBuilder_2();
    }

    public Builder toBuilder_2() {
        // The default instance has nothing to merge, so it gets a bare Builder; any other message
        // is merged into a new one.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            w.c_2 parent) {
        // Builds a Builder tied to the given parent; the no-argument path in newBuilder does not
        // use a parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.prilelor.elrorio.net.message.NtWebApiRequest}
     */
    public static final class Builder extends
            w.b_2<Builder>
            implements
            // @@protoc_insertion_point(builder_implements:com.prilelor.elrorio.net.message.NtWebApiRequest)
            NtWebApiRequestOrBuilder {
        public static final Descriptors.b_2
        getDescriptor() {
            return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiRequest_descriptor;
        }

        @Override
        protected w.g_2
        internalGetFieldAccessorTable() {
            w.g_2 table = NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiRequest_fieldAccessorTable;
            table.a(
                    NtWebApiRequest.class, Builder.class);
            return table;
        }

        // Construct using com.prilelor.elrorio.net.message.NtWebApiRequest.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                w.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // The branch body is empty, so this method changes no state whatever the flag holds.
            if (w.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public h0.a_2 clear() {
            return clear_3();
        }

        @Override
        public i0.a_2 clear_2() {
            return clear_3();
        }

        @Override
        public Builder clear_3() {
            // Resets superclass state first, then restores both fields to the same empty defaults
            // as a new message.
            super.clear_3();
            webApiRequestData_ = "";

            clientWebViewTag_ = "";

            return this;
        }

        @Override
        public Descriptors.b_2
        getDescriptorForType() {
            return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiRequest_descriptor;
        }

        @Override
        public NtWebApiRequest getDefaultInstanceForType() {
            return NtWebApiRequest.getDefaultInstance();
        }

        @Override
        public NtWebApiRequest build() {
            // Since isInitialized always returns true for this type, this check never throws and
            // build gives the same result as buildPartial.
            NtWebApiRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public NtWebApiRequest buildPartial() {
            // The Builder's field objects are handed over in whatever form they currently hold,
            // String or i_2.
            NtWebApiRequest result = new NtWebApiRequest(this);
            result.webApiRequestData_ = webApiRequestData_;
            result.clientWebViewTag_ = clientWebViewTag_;
            onBuilt();
            return result;
        }

        @Override
        public com.google.protobuf.b_2.a_2 clone_2() {
            return clone_4();
        }

        @Override
        public h0.a_2 clone() {
            return clone_4();
        }

        @Override
        public i0.a_2 clone_3() {
            return clone_4();
        }

        @Override
        public Builder clone_4() {
            return super.clone_4();
        }

        @Override
        public Builder setField(
                Descriptors.f_2 field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.f_2 field) {
            return super.clearField(field);
        }

        @Override
        public h0.a_2 clearOneof(
                Descriptors.j_2 oneof) {
            return clearOneof_2(oneof);
        }

        @Override
        public Builder clearOneof_2(
                Descriptors.j_2 oneof) {
            return super.clearOneof_2(oneof);
        }

        @Override
        public h0.a_2 setRepeatedField(
                Descriptors.f_2 field,
                int index, Object value) {
            return setRepeatedField_2(field, index, value);
        }

        @Override
        public Builder setRepeatedField_2(
                Descriptors.f_2 field,
                int index, Object value) {
            return super.setRepeatedField_2(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.f_2 field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(h0 other) {
            // Messages of this exact type take the field-by-field merge below; any other message
            // goes to the superclass merge.
            if (other instanceof NtWebApiRequest) {
                return mergeFrom((NtWebApiRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(NtWebApiRequest other) {
            // Merging the default instance changes nothing, so it returns at once without calling
            // onChanged.
            if (other == NtWebApiRequest.getDefaultInstance())
                return this;
            // Only non-empty fields overwrite this builder: merging data "" and tag "t" into a
            // builder holding data "a" gives data "a" and tag "t".
            if (!other.getWebApiRequestData().isEmpty()) {
                webApiRequestData_ = other.webApiRequestData_;
                onChanged();
            }
            if (!other.getClientWebViewTag().isEmpty()) {
                clientWebViewTag_ = other.clientWebViewTag_;
                onChanged();
            }
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Matches the message's isInitialized: with no required fields, a builder is always
            // ready to build.
            return true;
        }

        @Override
        public h0.a_2 mergeFrom(
                com.google.protobuf.j_2 input,
                r extensionRegistry)
                throws IOException {
            return mergeFrom_13(input, extensionRegistry);
        }

        @Override
        public com.google.protobuf.b_2.a_2 mergeFrom_11(
                com.google.protobuf.j_2 input,
                r extensionRegistry)
                throws IOException {
            return mergeFrom_13(input, extensionRegistry);
        }

        @Override
        public Builder mergeFrom_13(
                com.google.protobuf.j_2 input,
                r extensionRegistry)
                throws IOException {
            NtWebApiRequest parsedMessage = null;
            try {
                // Parses a whole message through PARSER and then merges it, so a field missing
                // from the input keeps this builder's current value.
                parsedMessage = (NtWebApiRequest) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsedMessage = (NtWebApiRequest) e.a();
                throw e.b();
            } finally {
                // Runs in finally so a message recovered from a failed parse is merged before the
                // exception from e.b() leaves the method.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of the String-or-i_2 field, with the same lazy conversion in its getters.
         */
        private Object webApiRequestData_ = "";

        /**
         * <code>string webApiRequestData = 1;</code>
         *
         * @return The webApiRequestData.
         */
        public String getWebApiRequestData() {
            Object ref = webApiRequestData_;
            // Decodes an i_2 value once and caches the String, the same as the message getter but
            // with the branches in the opposite order.
            if (!(ref instanceof String)) {
                com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
                String s = bs.e();
                webApiRequestData_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string webApiRequestData = 1;</code>
         *
         * @return The bytes for webApiRequestData.
         */
        public com.google.protobuf.i_2
        getWebApiRequestDataBytes() {
            Object ref = webApiRequestData_;
            if (ref instanceof String) {
                com.google.protobuf.i_2 b = com.google.protobuf.i_2.a((String) ref);
                webApiRequestData_ = b;
                return b;
            } else {
                return (com.google.protobuf.i_2) ref;
            }
        }

        /**
         * <code>string webApiRequestData = 1;</code>
         *
         * @param value The webApiRequestData to set.
         * @return This builder for chaining.
         */
        public Builder setWebApiRequestData(
                String value) {
            // Null is rejected here, so the field always holds a String or an i_2 and the getters'
            // cast never sees null.
            if (value == null) {
                throw new NullPointerException();
            }

            webApiRequestData_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string webApiRequestData = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearWebApiRequestData() {

            // Resets to the default instance's value, which is the empty string set by the private
            // constructor.
            webApiRequestData_ = getDefaultInstance().getWebApiRequestData();
            onChanged();
            return this;
        }

        /**
         * <code>string webApiRequestData = 1;</code>
         *
         * @param value The bytes for webApiRequestData to set.
         * @return This builder for chaining.
         */
        public Builder setWebApiRequestDataBytes(
                com.google.protobuf.i_2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The value must pass checkByteStringIsUtf8 before it is stored; if that check throws,
            // the old value stays.
            com.google.protobuf.b_2.checkByteStringIsUtf8(value);

            webApiRequestData_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of clientWebViewTag_, following the same String-or-i_2 rules as
         * webApiRequestData_.
         */
        private Object clientWebViewTag_ = "";

        /**
         * <pre>
         * 客户端webview标识
         * </pre>
         *
         * <code>string clientWebViewTag = 2;</code>
         *
         * @return The clientWebViewTag.
         */
        public String getClientWebViewTag() {
            Object ref = clientWebViewTag_;
            if (!(ref instanceof String)) {
                com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
                String s = bs.e();
                clientWebViewTag_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 客户端webview标识
         * </pre>
         *
         * <code>string clientWebViewTag = 2;</code>
         *
         * @return The bytes for clientWebViewTag.
         */
        public com.google.protobuf.i_2
        getClientWebViewTagBytes() {
            Object ref = clientWebViewTag_;
            if (ref instanceof String) {
                com.google.protobuf.i_2 b = com.google.protobuf.i_2.a((String) ref);
                clientWebViewTag_ = b;
                return b;
            } else {
                return (com.google.protobuf.i_2) ref;
            }
        }

        /**
         * <pre>
         * 客户端webview标识
         * </pre>
         *
         * <code>string clientWebViewTag = 2;</code>
         *
         * @param value The clientWebViewTag to set.
         * @return This builder for chaining.
         */
        public Builder setClientWebViewTag(
                String value) {
            // As with setWebApiRequestData, null is refused so the getters can always cast the
            // stored object.
            if (value == null) {
                throw new NullPointerException();
            }

            clientWebViewTag_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 客户端webview标识
         * </pre>
         *
         * <code>string clientWebViewTag = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClientWebViewTag() {

            // Back to the empty string taken from the default instance.
            clientWebViewTag_ = getDefaultInstance().getClientWebViewTag();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 客户端webview标识
         * </pre>
         *
         * <code>string clientWebViewTag = 2;</code>
         *
         * @param value The bytes for clientWebViewTag to set.
         * @return This builder for chaining.
         */
        public Builder setClientWebViewTagBytes(
                com.google.protobuf.i_2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The same checkByteStringIsUtf8 check as setWebApiRequestDataBytes, applied before
            // the field is replaced.
            com.google.protobuf.b_2.checkByteStringIsUtf8(value);

            clientWebViewTag_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final w0 unknownFields) {
            return this;
        }

        @Override
        public h0.a_2 mergeUnknownFields(
                w0 unknownFields) {
            return mergeUnknownFields_2(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields_2(
                final w0 unknownFields) {
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.prilelor.elrorio.net.message.NtWebApiRequest)
    }

    // @@protoc_insertion_point(class_scope:com.prilelor.elrorio.net.message.NtWebApiRequest)
    private static final NtWebApiRequest DEFAULT_INSTANCE;

    static {
        // Created once when the class loads, through the no-argument constructor, so both of its
        // fields are empty strings.
        DEFAULT_INSTANCE = new NtWebApiRequest();
    }

    public static NtWebApiRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final n0<NtWebApiRequest>
            PARSER = new com.google.protobuf.c_2<NtWebApiRequest>() {
        @Override
        public NtWebApiRequest parsePartialFrom(
                com.google.protobuf.j_2 input,
                r extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new message through the parsing constructor; the name
            // parsePartialFrom reflects that the result is not checked with isInitialized here.
            return new NtWebApiRequest(input, extensionRegistry);
        }
    };

    /**
     * Returns the same single PARSER instance that every parseFrom overload and getParserForType
     * use.
     */
    public static n0<NtWebApiRequest> parser() {
        return PARSER;
    }

    @Override
    public n0<NtWebApiRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public NtWebApiRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
