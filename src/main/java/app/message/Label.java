/*
 * Holds a message with three fields: a string name, an int count and a string note. They are
 * encoded as protobuf field numbers 1, 2 and 3, and the builder describes them through
 * EventProto.labelDescriptor. A Builder collects values through its setters, or by merging another
 * Label or a parsed stream, and buildPartial copies them into a new Label. LabelParser decodes
 * bytes through the private stream constructor, which keeps both strings as raw ByteString until
 * getName or getNote decodes and caches them. Fields holding their default value (empty string or
 * zero) are neither written nor merged, and unknown fields are dropped.
 */
package app.message;

import com.google.protobuf.AbstractMessage;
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

public final class Label extends h0_2 implements MessageOrBuilder
{
    /**
     * Field 2; zero is its default, so a zero count is left off the wire and ignored by merges.
     */
    private int count;
    
    /**
     * Mutable accumulator for a Label. name and note are Object so they can hold a String from
     * setName/setNote or a ByteString copied from a parsed Label by mergeFromMessage, and
     * buildPartial passes whichever form through unchanged.
     */
    public static final class Builder extends h0_2.b_2<Builder> implements MessageOrBuilder
    {
        private Object name;
        private int count;
        private Object note;
        
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }
        
        public Builder clone() {
            return (Builder)super.clone();
        }
        
        /**
         * Differs from buildPartial only by the isInitialized check. A fresh Label starts with
         * memoizedIsInitialized at -1, so that check stores 1 and passes, and both return the same
         * message.
         */
        public Label build() {
            final Label buildPartial = this.buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * The Label(builder) constructor leaves the three fields unset, so they are assigned here.
         * The builder keeps its own values and can go on building further Labels.
         */
        public Label buildPartial() {
            final Label label = new Label(this);
            label.name = this.name;
            label.count = this.count;
            label.note = this.note;
            this.onBuilt();
            return label;
        }
        
        public Descriptors.Descriptor getDescriptorForType() {
            return EventProto.labelDescriptor;
        }
        
        public Builder setCount(final int count) {
            this.count = count;
            this.onChanged();
            return this;
        }
        
        public Label getDefaultInstanceForType() {
            return Label.getDefaultInstance();
        }
        
        protected h0_2.f_2 internalGetFieldAccessorTable() {
            return EventProto.labelFieldAccessorTable.d(Label.class, Builder.class);
        }
        
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole Label from the stream with PARSER and merges it, so fields present in the
         * stream overwrite the builder's and absent ones keep their values. On a parse error the
         * partly read message is taken from the exception before its IOException is rethrown
         * unchecked.
         */
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            try {
                Label label = null;
                try {
                    label = Label.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException x) {
                    label = (Label)x.getUnfinishedMessage();
                    throw x.unwrapIOException();
                }
                finally {
                    // a partially parsed message is merged as well
                    if (label != null) {
                        this.mergeFromMessage(label);
                    }
                }
            }
            catch (IOException e) {
                throw Builder.rethrow(e);
            }
            return this;
        }
        
        /**
         * Label arguments take the field-by-field path; any other message type falls back to the
         * superclass merge.
         */
        public Builder mergeFrom(final Message other) {
            if (other instanceof Label) {
                return this.mergeFromMessage((Label)other);
            }
            super.mergeFrom(other);
            return this;
        }
        
        /**
         * Only non-default fields of label overwrite this builder. Example: a builder with name
         * "a" and count 5, merging a label with name "", count 7 and note "x", ends with name "a",
         * count 7 and note "x". The default instance is skipped outright because all its fields
         * are defaults. The raw name and note objects are copied, so an undecoded ByteString stays
         * undecoded.
         */
        public Builder mergeFromMessage(final Label label) {
            if (label == Label.getDefaultInstance()) {
                return this;
            }
            if (!label.getName().isEmpty()) {
                this.name = label.name;
                this.onChanged();
            }
            if (label.getCount() != 0) {
                this.setCount(label.getCount());
            }
            if (!label.getNote().isEmpty()) {
                this.note = label.note;
                this.onChanged();
            }
            this.onChanged();
            return this;
        }
        
        /**
         * Unknown fields are discarded rather than stored, matching getUnknownFields, which
         * returns the empty set.
         */
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }

        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder)super.setField(field, value);
        }
        
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }

        private void maybeForceBuilderInitialization() {
        }
        
        /**
         * Both constructors start name and note at "" so an untouched field equals the Label
         * default and is skipped by writeTo.
         */
        private Builder(final h0_2.c_2 parent) {
            super(parent);
            this.name = "";
            this.note = "";
            this.maybeForceBuilderInitialization();
        }
        
        private Builder() {
            this.name = "";
            this.note = "";
            this.maybeForceBuilderInitialization();
        }
        
        /**
         * Null is rejected because the Label accessors cast and dereference the stored object
         * without a null check.
         */
        public Builder setName(final String name) {
            if (name == null) {
                throw new NullPointerException();
            }
            this.name = name;
            this.onChanged();
            return this;
        }
        
        public Builder setNote(final String note) {
            if (note == null) {
                throw new NullPointerException();
            }
            this.note = note;
            this.onChanged();
            return this;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    
    /**
     * Parsing is delegated entirely to the private stream constructor; one instance is shared as
     * PARSER.
     */
    private static final class LabelParser extends AbstractParser<Label>
    {
        public Label parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Label(input, extensionRegistry);
        }
    }
    
    /**
     * name and note hold either a String or a ByteString. Each accessor converts on demand and
     * writes the converted form back, and volatile makes that cached write visible to other
     * threads.
     */
    private volatile Object name;
    private volatile Object note;
    /**
     * Caches isInitialized: -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    private static final Label DEFAULT_INSTANCE;
    private static final Parser<Label> PARSER = new LabelParser();

    public Label getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes a ByteString note as UTF-8 on the first call and replaces the field with the String,
     * so later calls skip decoding.
     */
    public String getNote() {
        final Object o = this.note;
        if (o instanceof String) {
            return (String)o;
        }
        final String l = ((ByteString)o).toStringUtf8();
        this.note = l;
        return l;
    }
    
    public int getCount() {
        return this.count;
    }

    /**
     * Compares the three fields by value through the getters, so a Label holding a ByteString name
     * equals one holding the same text as a String. Non-Label arguments go to the superclass
     * comparison.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Label)) {
            return super.equals(o);
        }
        final Label label = (Label)o;
        return this.getName().equals(label.getName()) && this.getCount() == label.getCount() && this.getNote().equals(label.getNote());
    }
    
    /**
     * Zero marks "not computed", so a hash that really comes out as 0 is recomputed on every call.
     * Starting from 779 (41 * 19) plus the descriptor hash, each field adds 37 * h + fieldNumber
     * and then 53 * h + fieldHash. The unknown fields are folded in last with 29.
     */
    public int hashCode() {
        final int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        return this.memoizedHashCode = (((((((779 + this.getDescriptorForType().hashCode()) * 37 + 1) * 53 + this.getName().hashCode()) * 37 + 2) * 53 + this.getCount()) * 37 + 3) * 53 + this.getNote().hashCode()) * 29 + this.unknownFields.hashCode();
    }

    protected Builder newBuilderForType(final h0_2.c_2 parent) {
        return new Builder(parent);
    }
    
    protected h0_2.f_2 internalGetFieldAccessorTable() {
        return EventProto.labelFieldAccessorTable.d(Label.class, Builder.class);
    }
    
    /**
     * Label has no required fields, so an unknown state is resolved to 1 and cached.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    public Parser<Label> getParserForType() {
        return PARSER;
    }
    
    /**
     * The default instance's toBuilder returns an empty Builder, so this needs no merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Any Label other than the default is copied into a fresh builder through mergeFromMessage,
     * which sets only its non-default fields.
     */
    public Builder toBuilder() {
        return (this == Label.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFromMessage(this);
    }
    
    /**
     * A memoizedSize other than -1 is a size computed earlier and is returned as is. Otherwise
     * each field is counted under the same non-default conditions writeTo uses, so the size
     * matches the bytes written. The emptiness check through getNameBytes also leaves name in its
     * ByteString form.
     */
    public int getSerializedSize() {
        int computeStringSize = this.memoizedSize;
        if (computeStringSize != -1) {
            return computeStringSize;
        }
        computeStringSize = 0;
        if (!this.getNameBytes().isEmpty()) {
            computeStringSize = 0 + h0_2.computeStringSize(1, this.name);
        }
        if (this.count != 0) {
            computeStringSize += CodedOutputStream.x(2, this.count);
        }
        if (!this.getNoteBytes().isEmpty()) {
            computeStringSize += h0_2.computeStringSize(3, this.note);
        }
        return this.memoizedSize = computeStringSize;
    }
    
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }
    
    public Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Writes fields in ascending number order and omits defaults. Example: name "ab", count 0 and
     * note "" produce only field 1. The checks through getNameBytes and getNoteBytes leave both
     * fields holding ByteString for writeString.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (!this.getNameBytes().isEmpty()) {
            h0_2.writeString(output, 1, this.name);
        }
        if (this.count != 0) {
            output.E0(2, this.count);
        }
        if (!this.getNoteBytes().isEmpty()) {
            h0_2.writeString(output, 3, this.note);
        }
    }
    
    /**
     * Mirror of getNote: encodes a String note as UTF-8 once and caches the ByteString in place,
     * so the field holds whichever form was last requested.
     */
    public ByteString getNoteBytes() {
        final Object o = this.note;
        if (o instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String) o);
            this.note = bytes;
            return bytes;
        }
        return (ByteString)o;
    }
    
    public ByteString getNameBytes() {
        final Object name = this.name;
        if (name instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)name);
            this.name = bytes;
            return bytes;
        }
        return (ByteString)name;
    }
    
    public static Label getDefaultInstance() {
        return Label.DEFAULT_INSTANCE;
    }
    
    /**
     * Sets the defaults. DEFAULT_INSTANCE uses them, and so does the parsing constructor, so
     * fields missing from the input keep these values.
     */
    private Label() {
        this.memoizedIsInitialized = -1;
        this.name = "";
        this.count = 0;
        this.note = "";
    }
    
    public String getName() {
        final Object o = this.name;
        if (o instanceof String) {
            return (String)o;
        }
        final String s = ((ByteString)o).toStringUtf8();
        this.name = s;
        return s;
    }
    
    /**
     * Leaves name, count and note unset; buildPartial assigns them right after construction.
     */
    private Label(final h0_2.b_2<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }
    
    /**
     * Reads tag/value pairs until tag 0, which readTag returns at end of input. A tag is
     * fieldNumber << 3 | wireType: 10 is field 1 length-delimited, 16 is field 2 varint, and 26 is
     * field 3 length-delimited. A repeated tag overwrites the earlier value, so the last
     * occurrence wins.
     */
    private Label(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        continue;
                    case 10:
                        // The bytes stay undecoded here; getName decodes them on first access.
                        this.name = input.readBytes();
                        continue;
                    case 16:
                        this.count = input.z();
                        continue;
                    case 26:
                        this.note = input.readBytes();
                        continue;
                    default:
                        // Unrecognised fields are skipped and their data dropped. A false return
                        // from skipField ends parsing.
                        if (input.skipField(tag)) {
                            continue;
                        }
                        done = true;
                        continue;
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // Attaching this lets Builder.mergeFrom recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException cause) {
            // Other IOExceptions are wrapped so only InvalidProtocolBufferException escapes, still
            // carrying the partial message.
            throw new InvalidProtocolBufferException(cause).setUnfinishedMessage(this);
        }
        finally {
            this.makeExtensionsImmutable();
        }
    }
    
    static {
        // Static initialization runs in textual order, so PARSER already exists here. The no-arg
        // constructor gives this instance an empty name and note and a zero count.
        DEFAULT_INSTANCE = new Label();
    }
}
