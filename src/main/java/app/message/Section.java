/*
 * Holds a message with a string title (field 1) and a repeated list of EventRecord entries (field
 * 2), described by EventProto.sectionDescriptor. A Builder gathers the title and entries by
 * merging Sections or parsed streams and hands them to a new Section in buildPartial.
 * SectionParser decodes bytes through the private stream constructor. Entry lists are shared
 * without copying between builder and built message and between merged messages. Bit 0x2 (in the
 * builder's bitField0 and the parser's local mutableBits) records whether the current list is a
 * private mutable copy, so a possibly shared list is copied before it is changed. The title is
 * stored as a String or ByteString and converted lazily, as in Label.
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
import com.google.protobuf.z1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Section extends h0_2 implements MessageOrBuilder
{
    private int bitField0;
    /**
     * Holds either a String or a ByteString. The accessors convert it and cache the result, and
     * volatile publishes that cached write.
     */
    private volatile Object title;
    /**
     * Starts as the shared immutable empty list. Once entries are read by the parser, or an owned
     * copy passes through buildPartial, it is an unmodifiable wrapper.
     */
    private List<EventRecord> entries;
    private byte memoizedIsInitialized;
    
    public Section getDefaultInstanceForType() {
        return Section.DEFAULT_INSTANCE;
    }
    
    public int getEntriesCount() {
        return this.entries.size();
    }
    
    /**
     * Returns the stored list itself without copying, the same list equals, hashCode and writeTo
     * use.
     */
    public List<EventRecord> getEntriesList() {
        return this.entries;
    }
    
    /**
     * The default instance needs no merge; any other Section is copied into a fresh builder
     * through mergeFromMessage.
     */
    public Builder toBuilder() {
        return (this == Section.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFromMessage(this);
    }
    
    public static Builder newBuilder() {
        return Section.DEFAULT_INSTANCE.toBuilder();
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    protected Builder newBuilderForType(final h0_2.c_2 parent) {
        return new Builder(parent);
    }

    /**
     * Compares the title text, then the entries with List.equals, element by element in order, so
     * the same records in a different order are unequal.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Section)) {
            return super.equals(o);
        }
        final Section section = (Section)o;
        return this.getTitle().equals(section.getTitle()) && this.getEntriesList().equals(section.getEntriesList());
    }
    
    /**
     * Starts at 19, then 41 * 19 plus the descriptor hash. Each included field adds 37 * h +
     * fieldNumber and then 53 * h + fieldHash. The entries term is added only for a non-empty
     * list, while the title term is always added. A result of 0 is not cached, since 0 marks "not
     * computed".
     */
    public int hashCode() {
        final int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hashCode = 19;
        hashCode = 41 * hashCode + this.getDescriptorForType().hashCode();
        hashCode = 53 * (37 * hashCode + 1) + this.getTitle().hashCode();
        if (this.getEntriesCount() > 0) {
            hashCode = 53 * (37 * hashCode + 2) + this.getEntriesList().hashCode();
        }
        return this.memoizedHashCode = 29 * hashCode + this.unknownFields.hashCode();
    }
    
    public Parser<Section> getParserForType() {
        return PARSER;
    }
    
    /**
     * Encodes a String title as UTF-8 once and caches the ByteString in place of the String.
     */
    public ByteString getTitleBytes() {
        final Object value = this.title;
        if (value instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.title = bytes;
            return bytes;
        }
        return (ByteString)value;
    }
    
    protected h0_2.f_2 internalGetFieldAccessorTable() {
        return EventProto.sectionFieldAccessorTable.d(Section.class, Builder.class);
    }
    
    /**
     * Section has no required fields, so an unknown state resolves to 1 and is cached.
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
    
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Counts the title only when it is non-empty, then one field-2 message per entry in list
     * order. These are the same conditions writeTo uses, so the cached size matches its output; an
     * empty Section has size 0.
     */
    public int getSerializedSize() {
        int computeStringSize = this.memoizedSize;
        if (computeStringSize != -1) {
            return computeStringSize;
        }
        computeStringSize = 0;
        if (!this.getTitleBytes().isEmpty()) {
            computeStringSize = 0 + h0_2.computeStringSize(1, this.title);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            computeStringSize += CodedOutputStream.G(2, this.entries.get(i));
        }
        return this.memoizedSize = computeStringSize;
    }

    /**
     * Each entry becomes its own tagged field-2 record, so three entries produce three records
     * after the title.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (!this.getTitleBytes().isEmpty()) {
            h0_2.writeString(output, 1, this.title);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            output.I0(2, this.entries.get(i));
        }
    }

    public static Section getDefaultInstance() {
        return Section.DEFAULT_INSTANCE;
    }
    
    /**
     * Decodes a ByteString title as UTF-8 on first access and caches the String.
     */
    public String getTitle() {
        final Object value = this.title;
        if (value instanceof String) {
            return (String)value;
        }
        final String l = ((ByteString)value).toStringUtf8();
        this.title = l;
        return l;
    }

    /**
     * Leaves title and entries unset; buildPartial assigns them immediately afterwards.
     */
    private Section(h0_2.b_2<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Defaults used by DEFAULT_INSTANCE and as the starting state of the parsing constructor.
     */
    private Section() {
        this.memoizedIsInitialized = -1;
        this.title = "";
        this.entries = Collections.emptyList();
    }

    /**
     * Tag 10 is field 1 length-delimited (1 << 3 | 2) and tag 18 is field 2 length-delimited (2 <<
     * 3 | 2). A repeated title tag overwrites the earlier one, but each tag-18 record appends one
     * EventRecord, parsed with EventRecord.parser() and the same extension registry.
     */
    private Section(CodedInputStream input, ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        this();
        // bit 0x2 is set once the entries list has been replaced by a mutable copy
        int mutableBits = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    case 10: {
                        this.title = input.readBytes();
                        continue;
                    }
                    case 18: {
                        // The starting list is the immutable empty list, so it is replaced by an
                        // ArrayList on the first entry only; later entries append to that list.
                        if ((mutableBits & 0x2) != 0x2) {
                            this.entries = new ArrayList<EventRecord>();
                            mutableBits |= 0x2;
                        }
                        this.entries.add((EventRecord)input.readMessage(EventRecord.parser(), extReg));
                        continue;
                    }
                    default: {
                        // Unknown fields are skipped and dropped; a false return from skipField
                        // ends parsing.
                        if (input.skipField(tag)) {
                            continue;
                        }
                        else {
                            done = true;
                            continue;
                        }
                    
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            // The partial Section goes with the exception so Builder.mergeFrom can still merge it.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException cause) {
            throw new InvalidProtocolBufferException(cause).setUnfinishedMessage(this);
        }
        finally {
            // Doing this in finally gives a partial message attached to an exception an
            // unmodifiable list too. When no entry was read, the list is still the shared empty
            // list and is left alone.
            if ((mutableBits & 0x2) == 0x2) {
                this.entries = Collections.unmodifiableList((List<? extends EventRecord>)this.entries);
            }
            this.makeExtensionsImmutable();
        }
    }

    /**
     * The entries are held either as a plain list in entries or by entriesBuilder once that
     * exists. buildPartial and mergeFromMessage branch on entriesBuilder == null to pick the
     * current holder.
     */
    public static final class Builder extends h0_2.b_2<Builder> implements MessageOrBuilder
    {
        /**
         * Bit 0x2 set means entries is an ArrayList this builder created and may change in place.
         * When it is clear, entries may be the shared empty list or a list shared with a Section,
         * and must be copied before any change.
         */
        private int bitField0;
        private Object title;
        private List<EventRecord> entries;
        private z1_2 entriesBuilder;
        private Builder() {
            this.title = "";
            this.entries = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }
        /**
         * Copies the current list into a new ArrayList the first time a change is needed and sets
         * bit 0x2. The addAll in mergeFromMessage therefore never alters a list adopted from a
         * merged Section or handed to a built one.
         */
        private void ensureEntriesIsMutable() {
            if ((this.bitField0 & 0x2) != 0x2) {
                this.entries = new ArrayList<EventRecord>(this.entries);
                this.bitField0 |= 0x2;
            }
        }
        /**
         * Creates entriesBuilder lazily from the current list, passing whether that list is this
         * builder's own mutable copy. It then nulls entries so the list has a single holder, and
         * from then on the entriesBuilder branches are taken.
         */
        private z1_2 getEntriesFieldBuilder() {
            if (this.entriesBuilder == null) {
                this.entriesBuilder = new z1_2(this.entries, (this.bitField0 & 0x2) == 0x2, this.getParentForChildren(), this.isClean());
                this.entries = null;
            }
            return this.entriesBuilder;
        }

        /**
         * With h0_2.alwaysUseFieldBuilders set, entriesBuilder is created at construction, so the
         * entriesBuilder branches are used from the start.
         */
        private void maybeForceBuilderInitialization() {
            if (h0_2.alwaysUseFieldBuilders) {
                this.getEntriesFieldBuilder();
            }
        }
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }
        public Builder clone() {
            return (Builder)super.clone();
        }
        /**
         * Same as buildPartial apart from the isInitialized check, which a new Section passes.
         */
        public Section build() {
            final Section buildPartial = this.buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }
        /**
         * An owned mutable list is wrapped unmodifiable and bit 0x2 cleared, so the Section and
         * the builder share one list without a copy. The builder's next change copies it through
         * ensureEntriesIsMutable, leaving the Section untouched. A list that is not owned (empty
         * or adopted) is passed through as is.
         */
        public Section buildPartial() {
            final Section section = new Section(this);
            section.title = this.title;
            if (this.entriesBuilder == null) {
                if ((this.bitField0 & 0x2) == 0x2) {
                    this.entries = Collections.unmodifiableList((List<? extends EventRecord>)this.entries);
                    this.bitField0 &= 0xFFFFFFFD;
                }
                section.entries = this.entries;
            }
            else {
                section.entries = this.entriesBuilder.g();
            }
            section.bitField0 = 0;
            this.onBuilt();
            return section;
        }
        public Descriptors.Descriptor getDescriptorForType() {
            return EventProto.sectionDescriptor;
        }
        protected h0_2.f_2 internalGetFieldAccessorTable() {
            return EventProto.sectionFieldAccessorTable.d(Section.class, Builder.class);
        }
        public final boolean isInitialized() {
            return true;
        }
        public Section getDefaultInstanceForType() {
            return Section.getDefaultInstance();
        }
        /**
         * Parses a whole Section with PARSER and merges it: a non-empty parsed title overwrites,
         * and parsed entries are appended. On error the partial Section is merged before the
         * IOException is rethrown unchecked.
         */
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            try {
                Section section = null;
                try {
                    section = Section.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    section = (Section)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    // a partially parsed message is merged as well
                    if (section != null) {
                        this.mergeFromMessage(section);
                    }
                }
            }
            catch (IOException e) {
                throw Builder.rethrow(e);
            }
            return this;
        }
        /**
         * Section arguments take the field-by-field path; other message types fall back to the
         * superclass merge.
         */
        public Builder mergeFrom(final Message other) {
            if (other instanceof Section) {
                return this.mergeFromMessage((Section)other);
            }
            super.mergeFrom(other);
            return this;
        }
        /**
         * The title is overwritten only by a non-empty one, and entries are appended, never
         * replaced. Example: a builder holding [a] merging a section with [b, c] ends with [a, b,
         * c].
         */
        public Builder mergeFromMessage(final Section section) {
            if (section == Section.getDefaultInstance()) {
                return this;
            }
            if (!section.getTitle().isEmpty()) {
                this.title = section.title;
                this.onChanged();
            }

            if (this.entriesBuilder == null) {
                if (!section.entries.isEmpty()) {
                    // An empty builder list adopts the incoming list without copying. Clearing bit
                    // 0x2 marks it as shared, so a later merge copies it before adding.
                    if (this.entries.isEmpty()) {
                        this.entries = section.entries;
                        this.bitField0 &= 0xFFFFFFFD;
                    }
                    else {
                        this.ensureEntriesIsMutable();
                        this.entries.addAll(section.entries);
                    }
                    this.onChanged();
                }
            }
            else if (!section.entries.isEmpty()) {
                // When entriesBuilder.u() is true, i() is called on entriesBuilder, it is dropped,
                // and the incoming list is adopted as in the plain-list path. entriesBuilder is
                // recreated only when alwaysUseFieldBuilders is set; otherwise the entries are
                // passed to entriesBuilder.b.
                if (this.entriesBuilder.u()) {
                    this.entriesBuilder.i();
                    this.entriesBuilder = null;
                    this.entries = section.entries;
                    this.bitField0 &= 0xFFFFFFFD;
                    this.entriesBuilder = (h0_2.alwaysUseFieldBuilders ? this.getEntriesFieldBuilder() : null);
                }
                else {
                    this.entriesBuilder.b(section.entries);
                }
            }
            this.onChanged();
            return this;
        }

        /**
         * Unknown fields are discarded, matching getUnknownFields returning the empty set.
         */
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
        }
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }
        /**
         * Starts from the same defaults as the no-arg constructor, with a parent supplied.
         */
        private Builder(h0_2.c_2 parent) {
            super(parent);
            this.title = "";
            this.entries = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    
    /**
     * Parsing is delegated to the private stream constructor; one instance is shared as PARSER.
     */
    private static final class SectionParser extends AbstractParser<Section>
    {
        public Section parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Section(input, extensionRegistry);
        }
    }
    /**
     * Parses a complete Section through PARSER; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static Section parseFromBytes(final ByteString bytes) throws InvalidProtocolBufferException {
        return  PARSER.parseFrom(bytes);
    }
    /**
     * Static initializers run in textual order, so this instance is built before PARSER is
     * assigned. That works because the no-arg constructor does not touch PARSER.
     */
    private static final Section DEFAULT_INSTANCE = new Section();
    private static final Parser<Section> PARSER = new SectionParser();
}
