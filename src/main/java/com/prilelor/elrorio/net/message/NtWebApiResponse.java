/*
 * Holds a message with two string fields, webApiResponseData_ as field 1 and clientWebViewTag_ as
 * field 2, and converts it to and from the protocol buffer wire format. Parsing runs through
 * PARSER, whose parsePartialFrom calls the private stream constructor, and every static parseFrom
 * and parseDelimitedFrom overload hands its input to PARSER. Each string field holds either a
 * String or a byte form, and the getters convert between the two on demand and store the result
 * back into the field. Builder collects values, and buildPartial copies them into a new instance.
 * DEFAULT_INSTANCE, with both fields empty, is the starting point for newBuilder.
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
import java.io.InputStream;

public final class NtWebApiResponse extends
        w implements
        NtWebApiResponseOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Leaves both string fields unset; buildPartial assigns them right after calling this
     * constructor.
     */
    private NtWebApiResponse(w.b_2<?> builder) {
        super(builder);
    }

    /**
     * Both fields start as the empty string, so a field that never appears on the wire reads back
     * as "" rather than null. DEFAULT_INSTANCE and the parsing constructor, through this(), both
     * rely on that.
     */
    private NtWebApiResponse() {
        webApiResponseData_ = "";
        clientWebViewTag_ = "";
    }

    @Override
    public final w0 getUnknownFields() {
        return w0.c();
    }

    /**
     * Fills a fresh instance by reading values from input until the loop is told to stop. If the
     * same field appears twice, the later value wins because each case simply overwrites the
     * field.
     */
    private NtWebApiResponse(com.google.protobuf.j_2 input,
            r extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.r();
                    switch (tag) {
                        // A tag value of 0 stops the loop without storing anything.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag other than the two known ones is not stored in a field;
                            // reading stops only when input.e(tag) returns false, otherwise the
                            // loop goes on to the next tag.
                            if (!input.e(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 10 is (1 << 3) | 2, field number 1 with the length-delimited wire type
                        // used for strings.
                        case 10: {
                            String s = input.q();

                            webApiResponseData_ = s;
                            break;
                        }
                        // 18 is (2 << 3) | 2, field number 2 with the length-delimited wire type.
                        case 18: {
                            String s = input.q();

                            clientWebViewTag_ = s;
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled instance is passed to the exception before rethrowing, so
                    // a caller can still see the fields read before the failure.
                    e.a(this);
                    throw e;
                } catch (IOException e) {
                    // Plain I/O failures are wrapped so that callers only have to handle
                    // InvalidProtocolBufferException from this constructor.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
                            e);
                    wrapped.a(this);
                    throw wrapped;
                }
            }
        } finally {
            // Runs whether parsing finished or threw, so the instance is finalized in both cases.
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.b_2 getDescriptor() {
        return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiResponse_descriptor;
    }

    @Override
    protected w.g_2 internalGetFieldAccessorTable() {
        w.g_2 table = NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiResponse_fieldAccessorTable;
        table.a(
                NtWebApiResponse.class,
                Builder.class);
        return table;
    }

    public static final int WEBAPIRESPONSEDATA_FIELD_NUMBER = 1;
    /**
     * Holds either a String or an i_2 byte form of field 1; the two getters below may switch it
     * between these forms, and both forms stand for the same text.
     */
    private volatile Object webApiResponseData_;

    @Override
    public String getWebApiResponseData(
            ) {
        Object ref = webApiResponseData_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Any value that is not a String is assumed to be the byte form; it is decoded once,
            // and the String is stored back so that later calls return it directly.
            com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
            String s = bs.e();
            webApiResponseData_ = s;
            return s;
        }
    }

    @Override
    public com.google.protobuf.i_2
            getWebApiResponseDataBytes() {
        Object ref = webApiResponseData_;
        if (ref instanceof String) {
            // Encodes the String once and keeps the byte form, which writeTo and getSerializedSize
            // then reuse through this getter.
            com.google.protobuf.i_2 b = com.google.protobuf.i_2
                    .a((String) ref);
            webApiResponseData_ = b;
            return b;
        } else {
            return (com.google.protobuf.i_2) ref;
        }
    }

    public static final int CLIENTWEBVIEWTAG_FIELD_NUMBER = 2;
    /**
     * Same dual String or byte storage as webApiResponseData_, for field 2.
     */
    private volatile Object clientWebViewTag_;

    @Override
    public String getClientWebViewTag(
            ) {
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

    @Override
    public com.google.protobuf.i_2
            getClientWebViewTagBytes() {
        Object ref = clientWebViewTag_;
        if (ref instanceof String) {
            com.google.protobuf.i_2 b = com.google.protobuf.i_2
                    .a((String) ref);
            clientWebViewTag_ = b;
            return b;
        } else {
            return (com.google.protobuf.i_2) ref;
        }
    }

    /**
     * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // The message has no required fields, so the first check stores 1 and every call returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty strings are not written at all. For example, with data "" and tag "x", only field
        // 2 goes to the output, and with both fields empty nothing is written.
        if (!getWebApiResponseDataBytes().isEmpty()) {
            w.writeString(output, 1, webApiResponseData_);
        }
        if (!getClientWebViewTagBytes().isEmpty()) {
            w.writeString(output, 2, clientWebViewTag_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; once computed, the value is reused on every later
        // call.
        int size = memoizedSize;
        if (size != -1)
            return size;

        // Uses the same skip rule as writeTo, so with both fields empty the size is 0.
        size = 0;
        if (!getWebApiResponseDataBytes().isEmpty()) {
            size += w.computeStringSize(1, webApiResponseData_);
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
        if (!(obj instanceof NtWebApiResponse)) {
            // Objects of another type are left to the superclass comparison.
            return super.equals(obj);
        }
        NtWebApiResponse other = (NtWebApiResponse) obj;

        if (!getWebApiResponseData()
                .equals(other.getWebApiResponseData()))
            return false;
        if (!getClientWebViewTag()
                .equals(other.getClientWebViewTag()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 doubles as the "not computed" marker, so a message whose hash works out to exactly 0
        // is rehashed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number followed by its value, then
        // unknownFields, with a fixed multiplier at each step. Changing the order or the
        // multipliers changes every hash value.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + WEBAPIRESPONSEDATA_FIELD_NUMBER;
        hash = (53 * hash) + getWebApiResponseData()
                .hashCode();
        hash = (37 * hash) + CLIENTWEBVIEWTAG_FIELD_NUMBER;
        hash = (53 * hash) + getClientWebViewTag().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input, and the registry where one is given, to PARSER.
     */
    public static NtWebApiResponse parseFrom(
            com.google.protobuf.i_2 data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NtWebApiResponse parseFrom(
            com.google.protobuf.i_2 data,
            r extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NtWebApiResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NtWebApiResponse parseFrom(byte[] data,
            r extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NtWebApiResponse parseFrom(InputStream input)
            throws IOException {
        return w
                .parseWithIOException(PARSER, input);
    }

    public static NtWebApiResponse parseFrom(InputStream input,
            r extensionRegistry)
            throws IOException {
        return w
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed message from the stream, so several messages can be read one after
     * another from the same stream.
     */
    public static NtWebApiResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return w
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static NtWebApiResponse parseDelimitedFrom(InputStream input,
            r extensionRegistry)
            throws IOException {
        return w
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NtWebApiResponse parseFrom(
            com.google.protobuf.j_2 input)
            throws IOException {
        return w
                .parseWithIOException(PARSER, input);
    }

    public static NtWebApiResponse parseFrom(
            com.google.protobuf.j_2 input,
            r extensionRegistry)
            throws IOException {
        return w
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from DEFAULT_INSTANCE, so a new builder has both fields set to "".
        return DEFAULT_INSTANCE.toBuilder_2();
    }

    public static Builder newBuilder(NtWebApiResponse prototype) {
        return
                DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
    }

    public h0.a_2 toBuilder() {
        return toBuilder_2();
    }

    public Builder toBuilder_2() {
        // The default instance has nothing to copy, so it skips mergeFrom; any other instance
        // copies its non-empty fields into the new builder.
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            w.c_2 parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. Setters change the builder's own fields, and build or
     * buildPartial copy those fields into a new NtWebApiResponse.
     */
    public static final class Builder extends
            w.b_2<
                    Builder>
            implements
            NtWebApiResponseOrBuilder {
        public static final Descriptors.b_2 getDescriptor() {
            return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiResponse_descriptor;
        }

        @Override
        protected w.g_2 internalGetFieldAccessorTable() {
            w.g_2 table = NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiResponse_fieldAccessorTable;
            table.a(
                    NtWebApiResponse.class,
                    Builder.class);
            return table;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                w.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (w.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear_3() {
            // Clears the superclass state first, then sets both fields back to "", the same values
            // DEFAULT_INSTANCE holds.
            super.clear_3();
            webApiResponseData_ = "";

            clientWebViewTag_ = "";

            return this;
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
        public Descriptors.b_2 getDescriptorForType() {
            return NtCommandOuterClass.internal_static_com_prilelor_elrorio_net_message_NtWebApiResponse_descriptor;
        }

        @Override
        public NtWebApiResponse getDefaultInstanceForType() {
            return NtWebApiResponse.getDefaultInstance();
        }

        @Override
        public NtWebApiResponse build() {
            // isInitialized on the new message always returns true here, so the exception branch
            // is never taken.
            NtWebApiResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public NtWebApiResponse buildPartial() {
            // Copies the field references in whatever form they currently have, String or bytes.
            // Later setter calls replace the builder's fields and do not reach the result already
            // returned.
            NtWebApiResponse result = new NtWebApiResponse(this);
            result.webApiResponseData_ = webApiResponseData_;
            result.clientWebViewTag_ = clientWebViewTag_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone_4() {
            return super.clone_4();
        }

        @Override
        public h0.a_2 clone() {
            return clone_4();
        }

        @Override
        public com.google.protobuf.b_2.a_2 clone_2() {
            return clone_4();
        }

        @Override
        public i0.a_2 clone_3() {
            return clone_4();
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
        public Builder clearOneof_2(
                Descriptors.j_2 oneof) {
            return super.clearOneof_2(oneof);
        }

        @Override
        public h0.a_2 clearOneof(
                Descriptors.j_2 oneof) {
            return clearOneof_2(oneof);
        }

        @Override
        public Builder setRepeatedField_2(
                Descriptors.f_2 field,
                int index, Object value) {
            return super.setRepeatedField_2(field, index, value);
        }

        @Override
        public h0.a_2 setRepeatedField(
                Descriptors.f_2 field,
                int index, Object value) {
            return setRepeatedField_2(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.f_2 field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(h0 other) {
            // Takes the typed path for this message class; any other message goes to the
            // superclass merge.
            if (other instanceof NtWebApiResponse) {
                return mergeFrom((NtWebApiResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(NtWebApiResponse other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == NtWebApiResponse.getDefaultInstance())
                return this;
            // Only non-empty fields are copied, so a merge can never clear a field. For example,
            // merging data "" and tag "b" into a builder holding data "a" and tag "z" gives data
            // "a" and tag "b".
            if (!other.getWebApiResponseData().isEmpty()) {
                webApiResponseData_ = other.webApiResponseData_;
                onChanged();
            }
            if (!other.getClientWebViewTag().isEmpty()) {
                clientWebViewTag_ = other.clientWebViewTag_;
                onChanged();
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom_13(
                com.google.protobuf.j_2 input,
                r extensionRegistry)
                throws IOException {
            // Parses a whole message and merges it in. If parsing fails, the message returned by
            // e.a(), when not null, is still merged by the finally block before the exception from
            // e.b() is thrown, so fields read before the failure reach this builder.
            NtWebApiResponse parsedMessage = null;
            try {
                parsedMessage = (NtWebApiResponse) NtWebApiResponse.PARSER
                        .parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (NtWebApiResponse) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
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

        /**
         * Starts as "" to match the message default; like the message field, it may hold either a
         * String or a byte form.
         */
        private Object webApiResponseData_ = "";

        @Override
        public String getWebApiResponseData(
                ) {
            Object ref = webApiResponseData_;
            // Decodes a byte form once and keeps the String, the mirror of the message getter.
            if (!(ref instanceof String)) {
                com.google.protobuf.i_2 bs = (com.google.protobuf.i_2) ref;
                String s = bs.e();
                webApiResponseData_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public com.google.protobuf.i_2
                getWebApiResponseDataBytes() {
            Object ref = webApiResponseData_;
            if (ref instanceof String) {
                com.google.protobuf.i_2 b = com.google.protobuf.i_2
                        .a((String) ref);
                webApiResponseData_ = b;
                return b;
            } else {
                return (com.google.protobuf.i_2) ref;
            }
        }

        public Builder setWebApiResponseData(
                String value) {
            // null is rejected, so the field always holds a value; "" is the way to represent an
            // absent string.
            if (value == null) {
                throw new NullPointerException();
            }

            webApiResponseData_ = value;
            onChanged();
            return this;
        }

        public Builder setWebApiResponseDataBytes(
                com.google.protobuf.i_2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The bytes are passed to checkByteStringIsUtf8 before being stored, so they can later
            // be decoded by getWebApiResponseData.
            checkByteStringIsUtf8(value);

            webApiResponseData_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 2, stored and converted the same way as webApiResponseData_.
         */
        private Object clientWebViewTag_ = "";

        @Override
        public String getClientWebViewTag(
                ) {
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

        @Override
        public com.google.protobuf.i_2
                getClientWebViewTagBytes() {
            Object ref = clientWebViewTag_;
            if (ref instanceof String) {
                com.google.protobuf.i_2 b = com.google.protobuf.i_2
                        .a((String) ref);
                clientWebViewTag_ = b;
                return b;
            } else {
                return (com.google.protobuf.i_2) ref;
            }
        }

        public Builder setClientWebViewTag(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            clientWebViewTag_ = value;
            onChanged();
            return this;
        }

        public Builder clearClientWebViewTag() {

            // Resets to the default instance's value, which is "", so writeTo will skip this
            // field.
            clientWebViewTag_ = getDefaultInstance().getClientWebViewTag();
            onChanged();
            return this;
        }

        public Builder setClientWebViewTagBytes(
                com.google.protobuf.i_2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same check as setWebApiResponseDataBytes; the field is not changed if the check
            // throws.
            checkByteStringIsUtf8(value);

            clientWebViewTag_ = value;
            onChanged();
            return this;
        }

        public Builder clearWebApiResponseData() {

            // Sets field 1 back to "", so the built message will not write it.
            webApiResponseData_ = getDefaultInstance().getWebApiResponseData();
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final w0 unknownFields) {
            return this;
        }

        @Override
        public final Builder mergeUnknownFields_2(
                final w0 unknownFields) {
            return this;
        }

        @Override
        public h0.a_2 mergeUnknownFields(
                w0 unknownFields) {
            return mergeUnknownFields_2(unknownFields);
        }

    }

    /**
     * Created once when the class loads, using the no-arg constructor, and shared by newBuilder,
     * toBuilder_2 and getDefaultInstance.
     */
    private static final NtWebApiResponse DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new NtWebApiResponse();
    }

    public static NtWebApiResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser instance; each parse builds a new message through the stream constructor.
     */
    private static final n0<NtWebApiResponse> PARSER = new com.google.protobuf.c_2<NtWebApiResponse>() {
        @Override
        public NtWebApiResponse parsePartialFrom(
                com.google.protobuf.j_2 input,
                r extensionRegistry)
                throws InvalidProtocolBufferException {
            return new NtWebApiResponse(input, extensionRegistry);
        }
    };

    /**
     * Returns the same PARSER that the static parseFrom methods use.
     */
    public static n0<NtWebApiResponse> parser() {
        return PARSER;
    }

    @Override
    public n0<NtWebApiResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public NtWebApiResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
