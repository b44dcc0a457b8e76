/*
 * Defines an immutable protobuf message holding a name string, an integer level and three optional
 * nested messages (DataRecord, StringMessage and Interval), together with its mutable Builder.
 * Data enters either through the stream-parsing constructor, reached via PARSER, or through the
 * Builder's setters and merges. It leaves through writeTo, which emits fields 1 to 5 and skips
 * values left at their defaults. The message caches its serialized size, hash code and
 * initialization result after first use, which relies on the field values staying fixed once the
 * parser or buildPartial has filled them. The Builder produces messages through buildPartial, and
 * toBuilder with mergeFromConfig copies a message back into a builder.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.e2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;

import java.io.IOException;

public final class ServerConfig extends h0_2 implements i1_2 {

    /**
     * Shared empty message with an empty name, level 0 and no nested messages. toBuilder and
     * mergeFromConfig test for it by identity, and newBuilder relies on that test.
     */
    private static final ServerConfig DEFAULT_INSTANCE = new ServerConfig();
    /**
     * Every parse runs through the private stream constructor, so that constructor's error
     * handling applies to all parsing.
     */
    private static final Parser<ServerConfig> PARSER =
            new AbstractParser<ServerConfig>() {
                @Override
                public ServerConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ServerConfig(input, extensionRegistry);
                }
            };
    /**
     * Cache for isInitialized, where -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString. getName and getNameBytes switch it to whichever form
     * was last requested, and volatile makes the swapped reference visible to other threads.
     */
    private volatile Object name_;
    private int level_;
    /**
     * Null means the field is unset. The getter then returns the type's default instance and the
     * matching has method returns false.
     */
    private DataRecord cacheOptions_;
    private StringMessage networkOptions_;
    private Interval loggingOptions_;

    /**
     * Called from Builder.buildPartial, which assigns every field right after this constructor
     * returns.
     */
    private ServerConfig(app.message.Builder builder) {
        super(builder);
    }

    private ServerConfig() {
        name_ = "";
        level_ = 0;
    }

    // Reads fields until the end of input or a tag that cannot be skipped.
    private ServerConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so fields absent from the input keep an empty name and a zero
        // level.
        this();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.L();
                // Tag values follow the protobuf wire format (field << 3) | wireType. For example
                // 26 = (3 << 3) | 2 is field 3 as a length-delimited message, and 16 = (2 << 3) |
                // 0 is field 2 as a varint, matching the field numbers writeTo uses.
                switch (tag) {
                    // Zero is not a valid tag, so it marks the end of input.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // For any unrecognised tag, a false result from this call stops parsing
                        // without raising an error.
                        if (!input.Q(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // A later occurrence of field 1 overwrites an earlier one.
                        name_ = input.K();
                        break;
                    }
                    case 16: {
                        // The raw number is kept with no check against Level2, so values without a
                        // constant survive a parse.
                        level_ = input.u();
                        break;
                    }
                    case 26: {
                        // If field 3 appears more than once, the earlier value becomes a builder
                        // and the new one is merged onto it. For example, a first occurrence
                        // setting one subfield and a second setting another yield a record with
                        // both set.
                        DataRecord.Builder subBuilder = null;
                        if (cacheOptions_ != null) {
                            subBuilder = cacheOptions_.toBuilder();
                        }
                        cacheOptions_ = input.readMessage(DataRecord.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromDataRecord(cacheOptions_);
                            cacheOptions_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 34: {
                        // Field 4 gets the same merge-on-repeat handling as field 3.
                        StringMessage.StringMessageBuilder subBuilder = null;
                        if (networkOptions_ != null) {
                            subBuilder = networkOptions_.toBuilder();
                        }
                        networkOptions_ = input.readMessage(StringMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromMessage(networkOptions_);
                            networkOptions_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 42: {
                        // Field 5 gets the same merge-on-repeat handling as field 3.
                        Interval.Builder subBuilder = null;
                        if (loggingOptions_ != null) {
                            subBuilder = loggingOptions_.toBuilder();
                        }
                        loggingOptions_ = input.readMessage(Interval.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeInterval(loggingOptions_);
                            loggingOptions_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled instance to the error, so the fields read before the
            // failure travel with the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers see a single exception type that carries
            // the same partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing finished or failed.
            makeExtensionsImmutable();
        }
    }

    public static Builder newBuilder() {
        // Because DEFAULT_INSTANCE is the receiver, toBuilder takes its identity branch and
        // returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ServerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return UnknownFieldSet.c();
    }

    @Override
    protected h0_2.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection-based field access to the ServerConfig table from EventProto,
        // initialising it on first use for both the message and Builder classes.
        return EventProto.serverConfigFieldTable
                .ensureFieldAccessorsInitialized(
                        ServerConfig.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked, so the first call stores 1 and each later call returns true from
        // the cache.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public String getName() {
        // A cached String is returned directly. Otherwise the ByteString is converted once and the
        // String is stored, so the next call skips the conversion.
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.L();
            name_ = s;
            return s;
        }
    }

    public ByteString
    getNameBytes() {
        // Encodes a String name as UTF-8 once and caches the bytes. writeTo and getSerializedSize
        // call this to test for emptiness, so after serialization name_ holds bytes until getName
        // is called again.
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b
                    = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int getLevelValue() {
        return level_;
    }

    public boolean hasCacheOptions() {
        return cacheOptions_ != null;
    }

    /**
     * Never returns null: an unset field yields DataRecord's default instance, so use
     * hasCacheOptions to tell unset from empty.
     */
    public DataRecord getCacheOptions() {
        return cacheOptions_ == null ? DataRecord.getDefaultInstance() : cacheOptions_;
    }

    public boolean hasNetworkOptions() {
        return networkOptions_ != null;
    }

    public StringMessage getNetworkOptions() {
        return networkOptions_ == null ? StringMessage.getDefaultInstance() : networkOptions_;
    }

    public boolean hasLoggingOptions() {
        return loggingOptions_ != null;
    }

    public Interval getLoggingOptions() {
        return loggingOptions_ == null ? Interval.getDefaultInstance() : loggingOptions_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Defaults are omitted: an empty name, a level equal to Level2.NONE's number and unset
        // nested messages are not written.
        if (!getNameBytes().isEmpty()) {
            h0_2.writeString(output, 1, name_);
        }
        if (level_ != Level2.NONE.getNumber()) {
            output.u0(2, level_);
        }
        if (cacheOptions_ != null) {
            // Fields go out in ascending order 1 to 5. getSerializedSize must test the same
            // conditions, or the size it reports would disagree with the bytes written.
            output.I0(3, getCacheOptions());
        }
        if (networkOptions_ != null) {
            output.I0(4, getNetworkOptions());
        }
        if (loggingOptions_ != null) {
            output.I0(5, getLoggingOptions());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until the first computation, and the cached value remains valid
        // only while field values are not reassigned.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each term mirrors one branch of writeTo.
        if (!getNameBytes().isEmpty()) {
            size += h0_2.computeStringSize(1, name_);
        }
        if (level_ != Level2.NONE.getNumber()) {
            size += CodedOutputStream
                    .l(2, level_);
        }
        if (cacheOptions_ != null) {
            size += CodedOutputStream
                    .G(3, getCacheOptions());
        }
        if (networkOptions_ != null) {
            size += CodedOutputStream
                    .G(4, getNetworkOptions());
        }
        if (loggingOptions_ != null) {
            size += CodedOutputStream
                    .G(5, getLoggingOptions());
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not ServerConfig fall back to the superclass comparison.
        if (!(obj instanceof ServerConfig)) {
            return super.equals(obj);
        }
        ServerConfig other = (ServerConfig) obj;

        boolean result = true;
        result = result && getName()
                .equals(other.getName());
        result = result && level_ == other.level_;
        // Presence is compared before content, so an unset field and a field set to an empty
        // message are unequal, even though both getters return equal defaults.
        result = result && (hasCacheOptions() == other.hasCacheOptions());
        if (hasCacheOptions()) {
            result = result && getCacheOptions()
                    .equals(other.getCacheOptions());
        }
        result = result && (hasNetworkOptions() == other.hasNetworkOptions());
        if (hasNetworkOptions()) {
            result = result && getNetworkOptions()
                    .equals(other.getNetworkOptions());
        }
        result = result && (hasLoggingOptions() == other.hasLoggingOptions());
        if (hasLoggingOptions()) {
            result = result && getLoggingOptions()
                    .equals(other.getLoggingOptions());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so a message whose hash works out to exactly 0 is
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field contributes (37 * hash + fieldNumber) and then (53 * hash + valueHash). Unset
        // nested messages add nothing, in line with equals treating presence as significant.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + level_;
        if (hasCacheOptions()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getCacheOptions().hashCode();
        }
        if (hasNetworkOptions()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getNetworkOptions().hashCode();
        }
        if (hasLoggingOptions()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getLoggingOptions().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(
            h0_2.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a fresh Builder, which already holds the
        // defaults, stands in for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromConfig(this);
    }

    @Override
    public ServerConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ServerConfig> getParserForType() {
        return PARSER;
    }

    public static final class Builder extends
            app.message.Builder<Builder> implements
            i1_2 {
        /**
         * These mirror the message fields, and a null nested message means unset, which
         * buildPartial copies across as null.
         */
        private Object name_ = "";
        private int level_ = 0;
        private DataRecord cacheOptions_ = null;
        /**
         * When non-null, the set, merge and buildPartial paths for cache options use this object
         * instead of cacheOptions_.
         */
        private e2_2 cacheOptionsBuilder;
        private StringMessage networkOptions_ = null;
        private e2_2 networkOptionsBuilder;
        private Interval loggingOptions_ = null;
        private e2_2 loggingOptionsBuilder;

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(h0_2.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return EventProto.serverConfigDescriptor;
        }

        @Override
        protected h0_2.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventProto.serverConfigFieldTable
                    .ensureFieldAccessorsInitialized(
                            ServerConfig.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // Always true, consistent with ServerConfig.isInitialized, so build does not throw for
            // a missing field.
            return true;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Takes the typed path for ServerConfig; any other message goes through the
            // superclass's descriptor-driven merge.
            if (other instanceof ServerConfig) {
                return mergeFromConfig((ServerConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromConfig(ServerConfig other) {
            // Merging the default instance would change nothing, so the method returns early
            // without calling onChanged.
            if (other == ServerConfig.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite. For example, merging a message with name "b" and
            // level 0 onto a builder holding name "a" and level 3 leaves name "b" and level 3.
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (other.level_ != 0) {
                setLevelValue(other.getLevelValue());
            }
            // Nested messages are merged field by field rather than replaced.
            if (other.hasCacheOptions()) {
                mergeCacheOptions(other.getCacheOptions());
            }
            if (other.hasNetworkOptions()) {
                mergeNetworkOptions(other.getNetworkOptions());
            }
            if (other.hasLoggingOptions()) {
                mergeLoggingOptions(other.getLoggingOptions());
            }
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ServerConfig parsedMessage = null;
            try {
                // Parses into a separate message and then merges it, so parsed input combines with
                // what the builder already holds instead of replacing it.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ServerConfig) e.a();
                throw e.n();
            } finally {
                // The finally block merges whatever message the try or the catch produced, and it
                // does so before any exception propagates.
                if (parsedMessage != null) {
                    mergeFromConfig(parsedMessage);
                }
            }
            return this;
        }

        public Builder setName(String value) {
            // Null is rejected because name_ must always hold a String or a ByteString.
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * Accepts any int, including numbers with no Level2 constant; setLevel takes only enum
         * values.
         */
        public Builder setLevelValue(int value) {
            level_ = value;
            onChanged();
            return this;
        }

        public Builder setLevel(Level2 value) {
            if (value == null) {
                throw new NullPointerException();
            }

            level_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder setCacheOptions(DataRecord value) {
            // Null is rejected only on this path; when a nested builder is present, the value goes
            // straight to it.
            if (cacheOptionsBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cacheOptions_ = value;
                onChanged();
            } else {
                cacheOptionsBuilder.i(value);
            }

            return this;
        }

        public Builder mergeCacheOptions(DataRecord value) {
            if (cacheOptionsBuilder == null) {
                if (cacheOptions_ != null) {
                    // With an existing value, the incoming one is merged onto a copy, so an
                    // existing record with one subfield set plus a value with another set gives a
                    // record with both; with no existing value, the incoming one is adopted as is.
                    cacheOptions_ = DataRecord.newBuilderFrom(cacheOptions_).mergeFromDataRecord(value).buildPartial();
                } else {
                    cacheOptions_ = value;
                }
                onChanged();
            } else {
                cacheOptionsBuilder.g(value);
            }

            return this;
        }

        public Builder setNetworkOptions(StringMessage value) {
            if (networkOptionsBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                networkOptions_ = value;
                onChanged();
            } else {
                networkOptionsBuilder.i(value);
            }

            return this;
        }

        public Builder mergeNetworkOptions(StringMessage value) {
            if (networkOptionsBuilder == null) {
                if (networkOptions_ != null) {
                    // Follows the same merge-or-adopt rule as mergeCacheOptions.
                    networkOptions_ = StringMessage.newBuilderFrom(networkOptions_).mergeFromMessage(value).buildPartial();
                } else {
                    networkOptions_ = value;
                }
                onChanged();
            } else {
                networkOptionsBuilder.g(value);
            }

            return this;
        }

        public Builder setLoggingOptions(Interval value) {
            if (loggingOptionsBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                loggingOptions_ = value;
                onChanged();
            } else {
                loggingOptionsBuilder.i(value);
            }

            return this;
        }

        public Builder mergeLoggingOptions(Interval value) {
            if (loggingOptionsBuilder == null) {
                if (loggingOptions_ != null) {
                    // Follows the same merge-or-adopt rule as mergeCacheOptions.
                    loggingOptions_ = Interval.newBuilderFrom(loggingOptions_).mergeInterval(value).buildPartial();
                } else {
                    loggingOptions_ = value;
                }
                onChanged();
            } else {
                loggingOptionsBuilder.g(value);
            }

            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        private void maybeForceBuilderInitialization() {
            if (h0_2.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public ServerConfig build() {
            // buildPartial does the work, and the check after it does not fail here because
            // ServerConfig.isInitialized returns true.
            ServerConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ServerConfig buildPartial() {
            // Name and level are copied straight across. For each nested message, a present nested
            // builder supplies the value in place of the plain field.
            ServerConfig result = new ServerConfig(this);
            result.name_ = name_;
            result.level_ = level_;
            if (cacheOptionsBuilder == null) {
                result.cacheOptions_ = cacheOptions_;
            } else {
                result.cacheOptions_ = (DataRecord) cacheOptionsBuilder.b();
            }
            if (networkOptionsBuilder == null) {
                result.networkOptions_ = networkOptions_;
            } else {
                result.networkOptions_ = (StringMessage) networkOptionsBuilder.b();
            }
            if (loggingOptionsBuilder == null) {
                result.loggingOptions_ = loggingOptions_;
            } else {
                result.loggingOptions_ = (Interval) loggingOptionsBuilder.b();
            }
            onBuilt();
            return result;
        }

        @Override
        public ServerConfig getDefaultInstanceForType() {
            return ServerConfig.getDefaultInstance();
        }
    }
}
