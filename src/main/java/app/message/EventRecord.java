/*
 * Holds one immutable event message made of string, numeric, enum-coded and nested-message fields,
 * plus a Builder that assembles and merges such messages. Bytes become an instance through PARSER,
 * which calls the stream constructor to read the fields tag by tag. Instances go back out through
 * writeTo, and getSerializedSize repeats writeTo's field-skipping conditions to report the
 * matching size. Builders start from DEFAULT_INSTANCE through newBuilder or toBuilder, collect
 * values through setters and mergeEvent, and then buildPartial copies those values into a new
 * instance. Each string field is stored as either a String or a ByteString and is switched to the
 * requested form on access. Serialized size, hash code and initialization status are each computed
 * once and memoized.
 */
package app.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.e2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;

/**
 * The message type. An instance comes from the no-argument constructor (all defaults), the builder
 * constructor (fields copied in afterwards by buildPartial) or the stream constructor (fields read
 * from input).
 */
public final class EventRecord extends h0_2 implements
        i1_2 {

    // Use EventRecord.newBuilder() to construct.
    private EventRecord(app.message.Builder<?> builder) {
        // Only hands the builder to the superclass; every field value is assigned by
        // Builder.buildPartial right after this returns.
        super(builder);
    }

    /**
     * Sets each scalar and string field to its empty, zero or false default. The sub-message
     * fields stay null, which hasError, hasContext and hasExtra read as absent. DEFAULT_INSTANCE
     * is built from this constructor.
     */
    private EventRecord() {
        name_ = "";
        timestamp_ = 0L;
        category_ = "";
        source_ = "";
        message_ = "";
        details_ = "";
        durationMillis_ = 0L;
        startMillis_ = 0L;
        enabled_ = false;
        status_ = 0;
        severity_ = 0;
        priority_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return UnknownFieldSet.c();
    }

    // Reads the fields tag by tag until the end of the input or an end-group tag.
    private EventRecord(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the default constructor first, so every field missing from the input keeps its
        // default value.
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.L();
                // Each tag is the field number times eight plus the wire type. For example, 10 is
                // field 1 with type 2 (length-delimited), 16 is field 2 with type 0 (varint), 56
                // is field 7 with type 0 and 98 is field 12 with type 2. These are the field
                // numbers writeTo uses.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        String s = input.K();

                        // If the same string field occurs again, the new value overwrites the
                        // earlier one, so the last value wins.
                        name_ = s;
                        break;
                    case 16: {
                        timestamp_ = input.A();
                        break;
                    }
                    case 26:
                        String s1 = input.K();

                        category_ = s1;
                        break;
                    case 34:
                        String s2 = input.K();

                        source_ = s2;
                        break;
                    case 42:
                        String s3 = input.K();

                        message_ = s3;
                        break;
                    case 50:
                        String s4 = input.K();

                        details_ = s4;
                        break;
                    case 56: {
                        durationMillis_ = input.N();
                        break;
                    }
                    case 64: {
                        startMillis_ = input.N();
                        break;
                    }
                    case 72: {
                        enabled_ = input.r();
                        break;
                    }
                    case 80: {
                        status_ = input.u();
                        break;
                    }
                    case 88: {
                        severity_ = input.u();
                        break;
                    }
                    case 98: {
                        // If field 12 occurs more than once, the new message is merged into the
                        // one already held instead of replacing it. The held value is turned into
                        // a builder, the newly read message is merged in, and buildPartial stores
                        // the combined result.
                        DataRecord.Builder subBuilder = null;
                        if (error_ != null) {
                            subBuilder = error_.toBuilder();
                        }
                        error_ = input.readMessage(
                                DataRecord.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromDataRecord(error_);
                            error_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 106: {
                        // Field 13 follows the same merge-on-repeat rule as field 12.
                        StringMessage.StringMessageBuilder subBuilder = null;
                        if (context_ != null) {
                            subBuilder = context_.toBuilder();
                        }
                        context_ = input.readMessage(
                                StringMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromMessage(context_);
                            context_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 114: {
                        // Field 14 follows the same merge-on-repeat rule as field 12.
                        Interval.Builder subBuilder = null;
                        if (extra_ != null) {
                            subBuilder = extra_.toBuilder();
                        }
                        extra_ = input.readMessage(
                                Interval.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeInterval(extra_);
                            extra_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 120: {
                        priority_ = input.z();
                        break;
                    }
                    default: {
                        // Every tag not listed above lands here, and only a false result from this
                        // check ends the loop.
                        if (!input.Q(tag)) {
                            done = true; // was an endgroup tag
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled instance to the exception, so the fields read before the
            // failure travel with the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Wraps any other I/O failure so that callers see a single exception type, which also
            // carries the partial instance.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This step runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }

    @Override
    protected h0_2.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the shared accessor table in EventProto to this class and its Builder before
        // returning it. The Builder's override returns the same table.
        return EventProto.eventRecordFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EventRecord.class, Builder.class);
    }

    /**
     * Holds either a String or a ByteString. getName and getNameBytes each replace it with the
     * form they return, and volatile makes the new reference visible to other threads.
     */
    private volatile Object name_;

    public String getName() {
        Object ref = name_;
        // Takes the fast path when a String is already stored.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.L();
            // Stores the converted String back, so later calls take the first branch and skip the
            // conversion.
            name_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            // copyFromUtf8 encodes the text as UTF-8; for example, "é" becomes two bytes. The
            // ByteString then replaces the String, so writeTo and getSerializedSize, which both
            // call this method, reuse it.
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 2. The value 0 means unset, so writeTo skips it and mergeEvent does not copy it.
     */
    private long timestamp_;

    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * Field 3, stored with the same String-or-ByteString scheme as name_.
     */
    private volatile Object category_;

    public String getCategory() {
        Object ref = category_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.L();
            category_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getCategoryBytes() {
        Object ref = category_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            category_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 4, stored with the same String-or-ByteString scheme as name_.
     */
    private volatile Object source_;

    public String getSource() {
        Object ref = source_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.L();
            source_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            source_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 5, stored with the same String-or-ByteString scheme as name_.
     */
    private volatile Object message_;

    public String getMessage() {
        Object ref = message_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.L();
            message_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getMessageBytes() {
        Object ref = message_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            message_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 6, stored with the same String-or-ByteString scheme as name_.
     */
    private volatile Object details_;

    public String getDetails() {
        Object ref = details_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.L();
            details_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getDetailsBytes() {
        Object ref = details_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            details_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Field 7. The value 0 is neither written nor copied by mergeEvent.
     */
    private long durationMillis_;

    public long getDurationMillis() {
        return durationMillis_;
    }

    /**
     * Field 8, with the same zero-skipping rule as field 7.
     */
    private long startMillis_;

    public long getStartMillis() {
        return startMillis_;
    }

    /**
     * Field 9. false is the default and is skipped on both write and merge.
     */
    private boolean enabled_;

    public boolean isEnabled() {
        return enabled_;
    }

    /**
     * The raw number of field 10, kept exactly as read even when Status has no constant for it.
     */
    private int status_;

    public int getStatusValue() {
        return status_;
    }

    public Status getStatus() {
        // Maps the raw number to a constant. A number without a constant gives UNRECOGNIZED, while
        // getStatusValue still returns the number itself.
        Status result = Status.forNumber(status_);
        return result == null ? Status.UNRECOGNIZED : result;
    }

    /**
     * The raw number of field 11, kept even when Level2 has no constant for it.
     */
    private int severity_;

    public int getSeverityValue() {
        return severity_;
    }

    public Level2 getSeverity() {
        // A number without a Level2 constant gives UNRECOGNIZED; getSeverityValue still returns
        // the raw number.
        Level2 result = Level2.forNumber(severity_);
        return result == null ? Level2.UNRECOGNIZED : result;
    }

    /**
     * null means field 12 is absent.
     */
    private DataRecord error_;

    public boolean hasError() {
        return error_ != null;
    }

    public DataRecord getError() {
        // Never returns null, because the shared default instance stands in when the field is
        // absent. Use hasError to tell absence apart from an empty value.
        return error_ == null ? DataRecord.getDefaultInstance() : error_;
    }

    private StringMessage context_;

    public boolean hasContext() {
        return context_ != null;
    }

    public StringMessage getContext() {
        // Never returns null. Use hasContext to detect whether field 13 is absent.
        return context_ == null ? StringMessage.getDefaultInstance() : context_;
    }

    private Interval extra_;

    public boolean hasExtra() {
        return extra_ != null;
    }

    public Interval getExtra() {
        // Never returns null. Use hasExtra to detect whether field 14 is absent.
        return extra_ == null ? Interval.getDefaultInstance() : extra_;
    }

    /**
     * Field 15. The value 0 is not written.
     */
    private int priority_;

    public int getPriority() {
        return priority_;
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // No check can fail at this point, so the first call stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Each field is written only when it differs from its default, in ascending field-number
        // order. getSerializedSize repeats the same conditions, and the two must stay identical so
        // the computed size matches the bytes actually written.
        if (!getNameBytes().isEmpty()) {
            h0_2.writeString(output, 1, name_);
        }
        if (timestamp_ != 0L) {
            output.G0(2, timestamp_);
        }
        if (!getCategoryBytes().isEmpty()) {
            h0_2.writeString(output, 3, category_);
        }
        if (!getSourceBytes().isEmpty()) {
            h0_2.writeString(output, 4, source_);
        }
        if (!getMessageBytes().isEmpty()) {
            h0_2.writeString(output, 5, message_);
        }
        if (!getDetailsBytes().isEmpty()) {
            h0_2.writeString(output, 6, details_);
        }
        if (durationMillis_ != 0L) {
            output.V0(7, durationMillis_);
        }
        if (startMillis_ != 0L) {
            output.V0(8, startMillis_);
        }
        if (enabled_ != false) {
            output.writeBool(9, enabled_);
        }
        // The test compares against the constant's number, so a status equal to DEFAULT's number
        // is left out.
        if (status_ != Status.DEFAULT.getNumber()) {
            output.u0(10, status_);
        }
        if (severity_ != Level2.NONE.getNumber()) {
            output.u0(11, severity_);
        }
        // Presence alone decides, so a sub-message that is present but empty is still written.
        if (error_ != null) {
            output.I0(12, getError());
        }
        if (context_ != null) {
            output.I0(13, getContext());
        }
        if (extra_ != null) {
            output.I0(14, getExtra());
        }
        if (priority_ != 0) {
            output.E0(15, priority_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until the first computation. The instance never changes, so the
        // first result remains valid.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // Each branch adds the size of exactly the field that writeTo would emit under the same
        // condition.
        if (!getNameBytes().isEmpty()) {
            size += h0_2.computeStringSize(1, name_);
        }
        if (timestamp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .z(2, timestamp_);
        }
        if (!getCategoryBytes().isEmpty()) {
            size += h0_2.computeStringSize(3, category_);
        }
        if (!getSourceBytes().isEmpty()) {
            size += h0_2.computeStringSize(4, source_);
        }
        if (!getMessageBytes().isEmpty()) {
            size += h0_2.computeStringSize(5, message_);
        }
        if (!getDetailsBytes().isEmpty()) {
            size += h0_2.computeStringSize(6, details_);
        }
        if (durationMillis_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .Z(7, durationMillis_);
        }
        if (startMillis_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .Z(8, startMillis_);
        }
        if (enabled_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(9, enabled_);
        }
        if (status_ != Status.DEFAULT.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .l(10, status_);
        }
        if (severity_ != Level2.NONE.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .l(11, severity_);
        }
        if (error_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .G(12, getError());
        }
        if (context_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .G(13, getContext());
        }
        if (extra_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .G(14, getExtra());
        }
        if (priority_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .x(15, priority_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument that is not an EventRecord goes to the superclass comparison.
        if (!(obj instanceof EventRecord)) {
            return super.equals(obj);
        }
        EventRecord other = (EventRecord) obj;

        // Compares through the getters, so a String held by one instance and a ByteString held by
        // the other still compare by their text.
        if (!getName()
                .equals(other.getName()))
            return false;
        if (getTimestamp() != other.getTimestamp())
            return false;
        if (!getCategory()
                .equals(other.getCategory()))
            return false;
        if (!getSource()
                .equals(other.getSource()))
            return false;
        if (!getMessage()
                .equals(other.getMessage()))
            return false;
        if (!getDetails()
                .equals(other.getDetails()))
            return false;
        if (getDurationMillis() != other.getDurationMillis())
            return false;
        if (getStartMillis() != other.getStartMillis())
            return false;
        if (isEnabled() != other.isEnabled())
            return false;
        // Enum fields are compared by raw number, so two different unrecognized values stay
        // unequal.
        if (status_ != other.status_)
            return false;
        if (severity_ != other.severity_)
            return false;
        // Presence must match before contents are compared, so an absent sub-message never equals
        // a present one, even an empty present one.
        if (hasError() != other.hasError())
            return false;
        if (hasError()) {
            if (!getError()
                    .equals(other.getError()))
                return false;
        }
        if (hasContext() != other.hasContext())
            return false;
        if (hasContext()) {
            if (!getContext()
                    .equals(other.getContext()))
                return false;
        }
        if (hasExtra() != other.hasExtra())
            return false;
        if (hasExtra()) {
            if (!getExtra()
                    .equals(other.getExtra()))
                return false;
        }
        if (getPriority() != other.getPriority())
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 also means "not computed", so a hash that happens to be 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash starts at 41, and the descriptor's hash is mixed in (19 * 41 = 779, plus that
        // hash). Each field then adds 37 times the running hash plus its field number, followed by
        // 53 times that result plus the value's hash. An absent sub-message adds nothing, which
        // keeps the hash consistent with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getCategory().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getSource().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getMessage().hashCode();
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getDetails().hashCode();
        hash = (37 * hash) + 7;
        hash = (53 * hash) + Internal.hashLong(
                getDurationMillis());
        hash = (37 * hash) + 8;
        hash = (53 * hash) + Internal.hashLong(
                getStartMillis());
        hash = (37 * hash) + 9;
        hash = (53 * hash) + Internal.hashBoolean(
                isEnabled());
        hash = (37 * hash) + 10;
        hash = (53 * hash) + status_;
        hash = (37 * hash) + 11;
        hash = (53 * hash) + severity_;
        if (hasError()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getError().hashCode();
        }
        if (hasContext()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getContext().hashCode();
        }
        if (hasExtra()) {
            hash = (37 * hash) + 14;
            hash = (53 * hash) + getExtra().hashCode();
        }
        hash = (37 * hash) + 15;
        hash = (53 * hash) + getPriority();
        // Unknown fields are mixed in last, with a factor of 29.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static EventRecord parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        // Delegates to PARSER, which builds the instance through the stream constructor.
        return PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // On the default instance, toBuilder returns a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(EventRecord prototype) {
        // Starts from defaults and then merges prototype. mergeEvent skips prototype's
        // default-valued fields, which loses nothing because the new builder already holds those
        // defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeEvent(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, since an empty builder already matches it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeEvent(this);
    }

    @Override
    protected Builder newBuilderForType(
            h0_2.BuilderParent parent) {
        // Creates a Builder tied to a parent, for use when this message is built inside another
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The mutable counterpart of EventRecord. Its fields mirror the message's fields, and
     * buildPartial copies them into a new message, so later setter calls do not change messages
     * already built.
     */
    public static final class Builder extends
            app.message.Builder<Builder> implements
            i1_2 {

        @Override
        protected h0_2.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EventProto.eventRecordFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            EventRecord.class,
                            Builder.class);
        }

        // Construct using EventRecord.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                h0_2.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (
                    h0_2.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return EventProto.chatMessageDescriptor;
        }

        @Override
        public EventRecord getDefaultInstanceForType() {
            return EventRecord.getDefaultInstance();
        }

        @Override
        public EventRecord build() {
            // isInitialized only ever returns true for this type, so the exception branch is not
            // reached here.
            EventRecord result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.a_2.a_3
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public EventRecord buildPartial() {
            // The constructor only registers the builder; the fields are copied one by one
            // afterwards.
            EventRecord result = new EventRecord(this);
            result.name_ = name_;
            result.timestamp_ = timestamp_;
            result.category_ = category_;
            result.source_ = source_;
            result.message_ = message_;
            result.details_ = details_;
            result.durationMillis_ = durationMillis_;
            result.startMillis_ = startMillis_;
            result.enabled_ = enabled_;
            result.status_ = status_;
            result.severity_ = severity_;
            // When a nested field builder exists, its built value is used instead of the plain
            // field, so edits made through it are included.
            if (errorBuilder_ == null) {
                result.error_ = error_;
            } else {
                result.error_ = (DataRecord) errorBuilder_.b();
            }
            if (contextBuilder_ == null) {
                result.context_ = context_;
            } else {
                result.context_ = (StringMessage) contextBuilder_.b();
            }
            if (extraBuilder_ == null) {
                result.extra_ = extra_;
            } else {
                result.extra_ = (Interval) extraBuilder_.b();
            }
            result.priority_ = priority_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of the same type takes the typed field-by-field merge; any other message
            // goes to the generic superclass merge.
            if (other instanceof EventRecord) {
                return mergeEvent((EventRecord) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeEvent(EventRecord other) {
            // Merging the default instance changes nothing, so the method returns at once without
            // calling onChanged.
            if (other == EventRecord.getDefaultInstance())
                return this;
            // Strings and scalars are copied only when other's value differs from the default, so
            // a field left at its default in other never clears a value already set here. A string
            // is copied in whichever form other holds it.
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (!other.getCategory().isEmpty()) {
                category_ = other.category_;
                onChanged();
            }
            if (!other.getSource().isEmpty()) {
                source_ = other.source_;
                onChanged();
            }
            if (!other.getMessage().isEmpty()) {
                message_ = other.message_;
                onChanged();
            }
            if (!other.getDetails().isEmpty()) {
                details_ = other.details_;
                onChanged();
            }
            if (other.getDurationMillis() != 0L) {
                setDurationMillis(other.getDurationMillis());
            }
            if (other.getStartMillis() != 0L) {
                setStartMillis(other.getStartMillis());
            }
            if (other.isEnabled() != false) {
                setEnabled(other.isEnabled());
            }
            // Copies the raw number, so an unrecognized status value survives the merge.
            if (other.status_ != 0) {
                setStatusValue(other.getStatusValue());
            }
            if (other.severity_ != 0) {
                setSeverityValue(other.getSeverityValue());
            }
            // Sub-messages are merged into any existing value rather than replacing it.
            if (other.hasError()) {
                mergeError(other.getError());
            }
            if (other.hasContext()) {
                mergeContext(other.getContext());
            }
            if (other.hasExtra()) {
                mergeExtra(other.getExtra());
            }
            if (other.getPriority() != 0) {
                setPriority(other.getPriority());
            }
            // Notifies one final time at the end, even when every field of other was at its
            // default.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            EventRecord parsedMessage = null;
            try {
                // Parses the stream into a separate message and then merges it. Whenever an
                // instance was obtained, the finally block merges it before any exception leaves
                // this method.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (EventRecord) e.a();
                throw e.n();
            } finally {
                if (parsedMessage != null) {
                    mergeEvent(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts empty, like the message default. mergeEvent may store a ByteString here.
         */
        private Object name_ = "";

        private long timestamp_;

        public Builder setTimestamp(long value) {

            // Each setter stores the value and calls onChanged so that a parent builder, if there
            // is one, is notified. It returns this so calls can be chained.
            timestamp_ = value;
            onChanged();
            return this;
        }

        private Object category_ = "";

        private Object source_ = "";

        private Object message_ = "";

        private Object details_ = "";

        private long durationMillis_;

        public Builder setDurationMillis(long value) {

            durationMillis_ = value;
            onChanged();
            return this;
        }

        private long startMillis_;

        public Builder setStartMillis(long value) {

            startMillis_ = value;
            onChanged();
            return this;
        }

        private boolean enabled_;

        public Builder setEnabled(boolean value) {

            enabled_ = value;
            onChanged();
            return this;
        }

        private int status_ = 0;

        public Builder setStatusValue(int value) {

            status_ = value;
            onChanged();
            return this;
        }

        private int severity_ = 0;

        public Builder setSeverityValue(int value) {

            severity_ = value;
            onChanged();
            return this;
        }

        /**
         * Used while errorBuilder_ is null. Once a field builder exists, setError and mergeError
         * send values to that builder instead.
         */
        private DataRecord error_;
        private e2_2 errorBuilder_;

        public Builder setError(
                DataRecord.Builder builderForValue) {
            if (errorBuilder_ == null) {
                error_ = builderForValue.build();
                onChanged();
            } else {
                errorBuilder_.i(builderForValue.build());
            }

            return this;
        }

        public Builder mergeError(DataRecord value) {
            if (errorBuilder_ == null) {
                // When a value is already held, the two are combined: fields set in value take
                // effect and the rest of the old message remains. When nothing is held, value is
                // taken as it is.
                if (error_ != null) {
                    error_ = DataRecord.newBuilderFrom(error_).mergeFromDataRecord(value).buildPartial();
                } else {
                    error_ = value;
                }
                onChanged();
            } else {
                errorBuilder_.g(value);
            }

            return this;
        }

        private StringMessage context_;
        private e2_2 contextBuilder_;

        public Builder mergeContext(StringMessage value) {
            if (contextBuilder_ == null) {
                // Uses the same combine-or-take rule as mergeError, applied to field 13.
                if (context_ != null) {
                    context_ = StringMessage.newBuilderFrom(context_).mergeFromMessage(value).buildPartial();
                } else {
                    context_ = value;
                }
                onChanged();
            } else {
                contextBuilder_.g(value);
            }

            return this;
        }

        private Interval extra_;
        private e2_2 extraBuilder_;

        public Builder mergeExtra(Interval value) {
            if (extraBuilder_ == null) {
                // Uses the same combine-or-take rule as mergeError, applied to field 14.
                if (extra_ != null) {
                    extra_ = Interval.newBuilderFrom(extra_).mergeInterval(value).buildPartial();
                } else {
                    extra_ = value;
                }
                onChanged();
            } else {
                extraBuilder_.g(value);
            }

            return this;
        }

        private int priority_;

        public Builder setPriority(int value) {

            priority_ = value;
            onChanged();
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

    private static final EventRecord DEFAULT_INSTANCE;

    static {
        // Built once, with all defaults, when the class loads. mergeEvent and toBuilder recognize
        // it by reference, so it must remain the single shared instance.
        DEFAULT_INSTANCE = new EventRecord();
    }

    public static EventRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<EventRecord>
            PARSER = new AbstractParser<EventRecord>() {
        @Override
        public EventRecord parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse goes through the stream constructor. This method performs no
            // initialization check of its own.
            return new EventRecord(input, extensionRegistry);
        }
    };

    public static Parser<EventRecord> parser() {
        // Returns the same shared parser on every call, also used by getParserForType and
        // parseFrom.
        return PARSER;
    }

    @Override
    public Parser<EventRecord> getParserForType() {
        return PARSER;
    }

    @Override
    public EventRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
