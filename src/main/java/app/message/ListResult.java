/*
 * Defines an immutable protobuf message with four fields: a list type number (field 1), a long
 * timestamp (field 2), a boolean more flag (field 3), and repeated EventRecord2 items (field 4).
 * It also holds its Builder and the nested ListType enum. Instances come from PARSER, which runs
 * the stream constructor, or from Builder.buildPartial. The item list is shared between a builder
 * and the messages it builds, and bit 0x8 of the builder's flags records whether the builder holds
 * a private copy it may append to. writeTo and getSerializedSize skip fields at their defaults,
 * and size and hash are cached after their first computation.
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
import com.google.protobuf.z1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListResult extends h0_2 implements i1_2 {
    /**
     * Names the three known list kinds. The message stores the list type as a raw int, so a value
     * such as 5 is kept as-is and never mapped to one of these constants.
     */
    public enum ListType implements j0_2.c_2 {
        DEFAULT(0),
        NEW(1),
        CHANGED(2),
        UNRECOGNIZED(-1),
        ;

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no real number, so asking for it throws instead of returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return this.number;
        }
        private static final j0_2.d_2
                internalValueMap = new j0_2.d_2() {};

        ListType(int number) {
            this.number = number;
        }
        private final int number;
        private static final ListType[] VALUES = values();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ListResult parseFrom(com.google.protobuf.i_2 data) {
        return (ListResult) PARSER.parseFrom(data);
    }

    public static ListResult getDefaultInstance() {return DEFAULT_INSTANCE;}

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(h0_2.c_2 parent)
    {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder()
    {
        // Non-default instances are copied by merging, which appends their items and copies only
        // their non-default scalar fields.
        return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFromMessage(this);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ListResult)) {
            return super.equals(obj);
        }
        ListResult other = (ListResult) obj;

        // listType is compared as a raw int. The item lists are compared with List.equals, so
        // order matters: [a, b] and [b, a] are different.
        return (this.listType == other.listType)
            && (this.getTimestamp() == other.getTimestamp())
            && (this.getMore() == other.getMore())
            && this.getItemList().equals(other.getItemList());
    }


    @Override
    public d1_2 getDefaultInstanceForType() {
        return defaultInstance();
    }

    public int getListTypeValue()
    {
        return this.listType;
    }

    public boolean getMore() {
        return this.more;
    }

    @Override
    public t1_2 getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // ListType.DEFAULT.getNumber() is 0, so only a non-zero list type is counted. writeTo uses
        // the same test, so the computed size and the written bytes agree.
        if (this.listType != ListType.DEFAULT.getNumber()) {
            size += l_2.l(1, this.listType);
        }
        long tsValue = this.timestamp;
        if (tsValue != 0L) {
            size += l_2.z(2, tsValue);
        }
        boolean moreValue = this.more;
        if (moreValue) {
            size += l_2.e(3, moreValue);
        }
        // Every item is counted, one entry per element, because a repeated field has no default
        // value to skip.
        for (int i = 0; i < this.items.size(); i++) {
            size += l_2.G(4, (g1_2) this.items.get(i));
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
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 41;
        hash = 19 * hash + this.getDescriptorForType().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.listType;
        hash = 37 * hash + 2;
        hash = 53 * hash + j0_2.i(this.getTimestamp());

        hash = 37 * hash + 3;
        hash = 53 * hash + j0_2.d(
                this.getMore());
        // The items term is mixed in only for a non-empty list, so a message with no items hashes
        // on its scalar fields, descriptor and unknown fields alone.
        if (this.getItemCount() > 0) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getItemList().hashCode();
        }
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return this.memoizedHashCode;
    }
    @Override
    protected h0_2.f_2 internalGetFieldAccessorTable() {
        return EventProto.conversationListResponseFieldTable
                .d(ListResult.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.initialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.initialized = 1;
        return true;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public List getItemList()
    {
        // Returns the stored list itself, not a copy.
        return this.items;
    }

    @Override
    public void writeTo(l_2 output) throws IOException {
        if (this.listType != ListType.DEFAULT.getNumber()) {
            output.u0(1, this.listType);
        }
        long tsValue = this.timestamp;
        if (tsValue != 0L) {
            output.G0(2, tsValue);
        }
        boolean moreValue = this.more;
        if (moreValue) {
            output.m0(3, moreValue);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.I0(4, (g1_2) this.items.get(i));
        }
    }


    public ListResult defaultInstance() {return DEFAULT_INSTANCE;}

    public long getTimestamp() {
        return this.timestamp;
    }

    private ListResult(h0_2.b_2 builder) {
        super(builder);
    }
    private ListResult() {
        listType = 0;
        timestamp = 0L;
        more = false;
        items = Collections.emptyList();
    }

    /**
     * Bit 0x8 of mutable_bitField0_ records that items has been replaced by a fresh ArrayList. The
     * first field-4 entry creates that list, so the shared Collections.emptyList() is never
     * appended to.
     */
    private ListResult(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
        this();
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.L();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        {
                            // The raw number is stored without being checked against ListType, so
                            // an unknown value such as 9 survives parsing and is written back
                            // unchanged.
                            int rawValue = input.u();

                            this.listType = rawValue;
                            break;
                        }
                    case 16:
                        {
                            this.timestamp = input.A();
                            break;
                        }
                    case 24:
                        {
                            this.more = input.r();
                            break;
                        }
                    // Tag 34 is (4 << 3) | 2: field 4 with the length-delimited wire type, holding
                    // one embedded EventRecord2 that is read with that type's own parser.
                    case 34:
                        {
                            if (!((mutable_bitField0_ & 0x00000008)
                                    == 0x00000008)) {
                                this.items = new ArrayList();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            this.items.add(
                                    (EventRecord2) input.B(
                                            EventRecord2.parser(), extensionRegistry));
                            break;
                        }
                    default:
                        {
                            if (!input.Q(tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        }
        catch (k0_2 e) {
            throw e.k(this);
        }
        catch (IOException e) {
            throw new k0_2(e).k(this);
        }
        finally {
            // Because this runs in finally, a failed parse also wraps the partly filled list as
            // unmodifiable before the exception from the catch blocks reaches the caller.
            if (((mutable_bitField0_ & 0x00000008)
                    == 0x00000008)) {
                this.items = Collections.unmodifiableList(this.items);
            }
            makeExtensionsImmutable();
        }
    }


    public static final class Builder extends h0_2.b_2 implements i1_2 {
        /**
         * Only bit 0x8 is used. It is set while items is an ArrayList owned by this builder, and
         * cleared when the list is shared with a built message or taken from another message.
         */
        private int flags;
        private int listType = 0;

        public Builder setListTypeValue(int value)
        {
            this.listType = value;
            onChanged();
            return this;
        }

        private long timestamp;

        private boolean more;

        private List items = Collections.emptyList();
        /**
         * Copy-on-write step: the first append after the list has been shared copies it into a new
         * ArrayList and sets bit 0x8, and later appends reuse that copy.
         */
        private void ensureItemsIsMutable() {
            if (!((flags & 0x00000008) == 0x00000008)) {
                this.items = new ArrayList(this.items);
                flags |= 0x00000008;
            }
        }

        /**
         * When non-null, this takes over from items as the holder of the entries.
         * getItemsFieldBuilder sets items to null when it creates this.
         */
        private z1_2 itemsBuilder;

        @Override
        public Builder addRepeatedField(com.google.protobuf.o_2.g_2 field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public ListResult build() {
            ListResult result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ListResult buildPartial() {
            ListResult result = new ListResult(this);
            result.listType = this.listType;
            result.timestamp = this.timestamp;
            result.more = this.more;
            // Without itemsBuilder, an owned list is wrapped as unmodifiable and handed to the
            // message, and bit 0x8 is cleared (-9 has every bit set except bit 0x8). Builder and
            // message then share the list, and the builder's next append copies it first.
            if (this.itemsBuilder == null) {
                if ((this.flags & 0x00000008)
                    == 0x00000008) {
                    this.items = Collections.unmodifiableList(this.items);
                    flags = (flags & -9);
                }
                result.items = this.items;
            } else {
                result.items = this.itemsBuilder.g();
            }
            result.flags = 0;
            onBuilt();
            return result;
        }

    @Override
    public com.google.protobuf.o_2.b_2
                getDescriptorForType() {
            return EventProto.conversationListResponseDescriptor;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }


        @Override
        protected h0_2.f_2 internalGetFieldAccessorTable() {
            return EventProto.conversationListResponseFieldTable
                    .d(ListResult.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public ListResult getDefaultInstanceForType() {
            return ListResult.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom_4(
                j_2 input,
                v_2 extensionRegistry) {
            ListResult parsedMessage = null;
            try {
                // Parses a full message, then merges it with the same rules as mergeFromMessage.
                // On a parse error, the message taken from the exception is merged in the finally
                // block before sneakyThrow rethrows.
                ListResult result = (ListResult) ListResult.PARSER.parsePartialFrom(input, extensionRegistry);
                if (result != null) {
                    mergeFromMessage(result);
                }
                return this;
            } catch (k0_2 e) {
                parsedMessage = (ListResult) e.a();
                throw sneakyThrow(e.n());
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
        }

    @Override
    public Builder mergeFrom_12(d1_2 other)
        {
            if (other instanceof ListResult) {
                return mergeFromMessage((ListResult) other);
            } else {
                super.mergeFrom_12(other);
                return this;
            }
        }
        public Builder mergeFromMessage(ListResult other) {
            if (other == getDefaultInstance()) {
                return this;
            }
            // Default scalar values never overwrite the builder, so a message whose more flag is
            // false cannot clear a builder's true flag.
            if (other.listType != 0) {
                setListTypeValue(other.getListTypeValue());
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getMore()) {
                setMore(other.getMore());
            }

            // Items are appended, not replaced: a builder holding [a] merged with [b, c] ends with
            // [a, b, c]. An empty builder list simply adopts the other message's list and clears
            // bit 0x8, so the next append copies it first.
            if (this.itemsBuilder == null) {
                if (!other.items.isEmpty()) {
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        flags = (flags & -9);
                    } else {
                        ensureItemsIsMutable();
                        this.items.addAll(other.items);
                    }
                    onChanged();
                }
            } else {
                if (!other.items.isEmpty()) {
                    // When itemsBuilder.u() returns true, the old itemsBuilder is passed to i()
                    // and dropped, and the list is adopted as in the plain path. It is recreated
                    // only when alwaysUseFieldBuilders is set. Otherwise the items are handed to
                    // itemsBuilder.b.
                    if (this.itemsBuilder.u()) {
                        this.itemsBuilder.i();
                        this.itemsBuilder = null;
                        this.items = other.items;
                        flags = (flags & -9);
                        this.itemsBuilder =
                                h0_2.alwaysUseFieldBuilders ? getItemsFieldBuilder()
                                                                    : null;
                    } else {
                        this.itemsBuilder.b(other.items);
                    }
                }
            }
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.n2_2 unknownFields) {
            return this;
        }

        @Override
        public Builder setField(com.google.protobuf.o_2.g_2 field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder setMore(boolean value) {
            this.more = value;
            onChanged();
            return this;
        }

        public Builder setTimestamp(long value) {
            this.timestamp = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.n2_2 unknownFields) {
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public d1_2.a_2 mergeFrom(d1_2 other) {
            return mergeFrom_12(other);
        }

        private Builder(h0_2.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        @Override
        public g1_2.a_2 mergeFrom(com.google.protobuf.j_2 input,
                com.google.protobuf.v_2 extensionRegistry) {
            return mergeFrom_4(input, extensionRegistry);
        }


        private void maybeForceBuilderInitialization() {
            // itemsBuilder is created eagerly only when h0_2.alwaysUseFieldBuilders is set;
            // otherwise the builder keeps working on the plain items list.
            if (com.google.protobuf.h0_2
                    .alwaysUseFieldBuilders) {
                getItemsFieldBuilder();
            }
        }

        private z1_2 getItemsFieldBuilder() {
            if (itemsBuilder == null) {
                // The current list and its ownership bit go to the new z1_2, and items is then
                // nulled, so from here on the entries are reached only through itemsBuilder.
                itemsBuilder = new z1_2(items,(flags & 0x00000008) == 0x00000008,getParentForChildren(),isClean());
                items = null;
            }
            return itemsBuilder;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    /**
     * Shared default instance with an empty item list. toBuilder and mergeFromMessage test against
     * it by identity.
     */
    private static final ListResult DEFAULT_INSTANCE = new ListResult();

    private byte initialized = -1;

    /**
     * Each parse builds a new instance through the stream constructor, which forwards the
     * extension registry to each nested EventRecord2 read.
     */
    private static final t1_2 PARSER = new com.google.protobuf.c_2() {
        @Override
        public ListResult parsePartialFrom(
                com.google.protobuf.j_2 input,
                com.google.protobuf.v_2 extensionRegistry)
            throws com.google.protobuf.k0_2 {
            return new ListResult(input, extensionRegistry);
        }
    };

    private int flags;
    private int listType;
    private long timestamp;
    private boolean more;
    private List items;
}
