/*
 * Holds two independent repeated string fields, field 1 in firstList_ and field 2 in secondList_,
 * as an immutable protocol buffer message with a nested Builder. PARSER creates messages through
 * the stream constructor, which fills each list as its tags arrive and freezes whichever lists it
 * allocated when reading stops. The Builder tracks ownership per list in bitField0_, bit 1 for the
 * first list and bit 2 for the second. This lets it share a list with a built or merged message
 * and copy it only before changing it.
 */
package app.message;

import com.google.protobuf.AbstractMessage;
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

public final class StringLists extends h0_2 implements MessageOrBuilder {
   private static final Parser PARSER;
   private static final StringLists DEFAULT_INSTANCE;
   /**
    * Field-1 strings in order; the shared empty list unless parsing or buildPartial put a list
    * here. secondList_ follows the same rules for field 2.
    */
   private LazyStringList firstList_;
   private LazyStringList secondList_;
   private byte initialized = -1;

   private StringLists(h0_2.b_2 builder) {
      super(builder);
   }

   private StringLists() {
      this.firstList_ = LazyStringArrayList.EMPTY;
      this.secondList_ = LazyStringArrayList.EMPTY;
   }

   protected h0_2.f_2 internalGetFieldAccessorTable() {
      return ImProtoDescriptors.chatMessageAsReadFieldTable.d(StringLists.class, Builder.class);
   }

   private StringLists(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // Bit 1 marks a freshly allocated firstList_ and bit 2 a freshly allocated secondList_, so
      // each list is allocated on its own first entry and the finally block freezes only those; a
      // list with no entries stays the shared empty list.
      int mutableBits = 0;

      try {
         boolean done = false;

         while(!done) {
            int tag = input.L();
            switch (tag) {
               case 0:
                  done = true;
                  break;
               // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
               case 10:
                  String first = input.K();
                  if ((mutableBits & 1) != 1) {
                     this.firstList_ = new LazyStringArrayList();
                     mutableBits |= 1;
                  }

                  this.firstList_.add(first);
                  break;
               // Tag 18 is field 2 with the same wire type, (2 << 3) | 2; entries of the two
               // fields may arrive interleaved, and each list keeps its own order and duplicates.
               case 18:
                  String second = input.K();
                  if ((mutableBits & 2) != 2) {
                     this.secondList_ = new LazyStringArrayList();
                     mutableBits |= 2;
                  }

                  this.secondList_.add(second);
                  break;
               // Other tags, including fields 1 or 2 with another wire type, are passed to Q, and
               // reading stops when it returns false.
               default:
                  if (!input.Q(tag)) {
                     done = true;
                  }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The message attached to the exception holds every string read so far, which
         // Builder.mergeFrom merges before rethrowing.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs whether parsing finished or failed, so a partial message also carries unmodifiable
         // lists.
         if ((mutableBits & 1) == 1) {
            this.firstList_ = this.firstList_.getUnmodifiableView();
         }

         if ((mutableBits & 2) == 2) {
            this.secondList_ = this.secondList_.getUnmodifiableView();
         }

         this.makeExtensionsImmutable();
      }
   }

   public static StringLists getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Message getDefaultInstanceForType() {
      return this.defaultInstance();
   }

   public Parser getParserForType() {
      return PARSER;
   }

   public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
   }

   public StringLists defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public int getFirstListCount() {
      return this.firstList_.size();
   }

   public ProtocolStringList getFirstList() {
      return this.firstList_;
   }

   public int getSecondListCount() {
      return this.secondList_.size();
   }

   public ProtocolStringList getSecondList() {
      return this.secondList_;
   }

   public final boolean isInitialized() {
      byte isInitialized = this.initialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.initialized = 1;
         return true;
      }
   }

   /**
    * Output order is fixed: all field-1 entries, then all field-2 entries, each in list order,
    * even if the input interleaved them.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      for(int i = 0; i < this.firstList_.size(); ++i) {
         h0_2.writeString(output, 1, this.firstList_.z0(i));
      }

      for(int i = 0; i < this.secondList_.size(); ++i) {
         h0_2.writeString(output, 2, this.secondList_.z0(i));
      }

   }

   /**
    * Example: first list ["x"] and second list ["yz", "w"] give (1 + 1) + 1 tag byte = 3 for field
    * 1 and (1 + 2) + (1 + 1) + 2 tag bytes = 7 for field 2, 10 in all; the total is cached in
    * memoizedSize, where -1 means not yet computed.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.firstList_.size(); ++i) {
            size += computeStringSizeNoTag(this.firstList_.z0(i));
         }

         // one tag byte per element
         size += this.getFirstList().size();

         for(int i = 0; i < this.secondList_.size(); ++i) {
            size += computeStringSizeNoTag(this.secondList_.z0(i));
         }

         // Field 2's tag, 18, also fits in one byte, so each second-list entry adds one more.
         size += this.getSecondList().size();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Both lists must match element by element, so ["a"] in the first list and ["a"] in the second
    * list make different messages.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof StringLists)) {
         return super.equals(obj);
      } else {
         StringLists other = (StringLists)obj;

         if (this.getFirstList().equals(other.getFirstList()) && this.getSecondList().equals(other.getSecondList())) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Each non-empty list adds its field number, 1 or 2, before its content hash, which separates
    * the same strings held in different fields; empty lists add nothing. A hash of 0 is not kept,
    * since 0 in memoizedHashCode means not yet computed.
    */
   public int hashCode() {
      int memoizedHash = this.memoizedHashCode;
      if (memoizedHash != 0) {
         return memoizedHash;
      } else {
         int hash = 41;
         hash = 19 * hash + this.getDescriptorForType().hashCode();
         if (this.getFirstListCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getFirstList().hashCode();
         }

         if (this.getSecondListCount() > 0) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getSecondList().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * A non-default message is merged into a new Builder, which adopts its non-empty lists without
    * copying.
    */
   public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromStringLists(this);
   }

   protected Builder newBuilderForType(h0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
   }

   static {
      DEFAULT_INSTANCE = new StringLists();
      PARSER = new AbstractParser() {
         public StringLists parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new StringLists(input, extensionRegistry);
         }
      };
   }

   public static final class Builder extends h0_2.b_2 implements MessageOrBuilder {
      /**
       * Bit 1 set means firstList_ is this Builder's own mutable list and bit 2 means the same for
       * secondList_; a clear bit means the list may be shared and must be copied before any write.
       */
      private int bitField0_;
      private LazyStringList firstList_;
      private LazyStringList secondList_;

      protected h0_2.f_2 internalGetFieldAccessorTable() {
         return ImProtoDescriptors.chatMessageAsReadFieldTable.d(StringLists.class, Builder.class);
      }

      private Builder() {
         this.firstList_ = LazyStringArrayList.EMPTY;
         this.secondList_ = LazyStringArrayList.EMPTY;
         this.maybeForceBuilderInitialization();
      }

      private Builder(h0_2.c_2 parent) {
         super(parent);
         this.firstList_ = LazyStringArrayList.EMPTY;
         this.secondList_ = LazyStringArrayList.EMPTY;
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         if (h0_2.alwaysUseFieldBuilders) {
         }

      }

      /**
       * Copies firstList_ first if it is shared, then appends the values in iteration order;
       * secondList_ is not touched.
       */
      public Builder addAllFirstList(Iterable values) {
         this.ensureFirstListIsMutable();
         AbstractMessageLite.Builder.addAll(values, (Collection)this.firstList_);
         this.onChanged();
         return this;
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return ImProtoDescriptors.chatMessageAsReadDescriptor;
      }

      public StringLists getDefaultInstanceForType() {
         return StringLists.getDefaultInstance();
      }

      public StringLists build() {
         StringLists result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Each owned list is frozen and handed to the result, and its bit is cleared so the next
       * write copies it; a list whose bit is already clear goes to the result as it is, since this
       * Builder has not written to it.
       */
      public StringLists buildPartial() {
         StringLists result = new StringLists(this);
         if ((this.bitField0_ & 1) == 1) {
            this.firstList_ = this.firstList_.getUnmodifiableView();
            this.bitField0_ &= -2;
         }

         result.firstList_ = this.firstList_;
         if ((this.bitField0_ & 2) == 2) {
            this.secondList_ = this.secondList_.getUnmodifiableView();
            this.bitField0_ &= -3;
         }

         result.secondList_ = this.secondList_;
         this.onBuilt();
         return result;
      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      private void ensureFirstListIsMutable() {
         if ((this.bitField0_ & 1) != 1) {
            this.firstList_ = new LazyStringArrayList(this.firstList_);
            this.bitField0_ |= 1;
         }

      }

      /**
       * Same as ensureFirstListIsMutable for field 2, using bit 2; mergeFromStringLists calls it
       * when both sides already hold second-list entries.
       */
      private void ensureSecondListIsMutable() {
         if ((this.bitField0_ & 2) != 2) {
            this.secondList_ = new LazyStringArrayList(this.secondList_);
            this.bitField0_ |= 2;
         }

      }

      /**
       * Merges each list on its own. A Builder with first ["a"] and an empty second list, merged
       * with a message holding first ["b"] and second ["c"], copies its first list and appends to
       * get ["a", "b"]. It adopts the message's ["c"] list and clears bit 2.
       */
      public Builder mergeFromStringLists(StringLists other) {
         if (other == StringLists.getDefaultInstance()) {
            return this;
         } else {
            if (!other.firstList_.isEmpty()) {
               if (this.firstList_.isEmpty()) {
                  this.firstList_ = other.firstList_;
                  this.bitField0_ &= -2;
               } else {
                  this.ensureFirstListIsMutable();
                  this.firstList_.addAll(other.firstList_);
               }

               this.onChanged();
            }

            if (!other.secondList_.isEmpty()) {
               if (this.secondList_.isEmpty()) {
                  this.secondList_ = other.secondList_;
                  this.bitField0_ &= -3;
               } else {
                  this.ensureSecondListIsMutable();
                  this.secondList_.addAll(other.secondList_);
               }

               this.onChanged();
            }

            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      public Builder mergeFrom(Message other) {
         if (other instanceof StringLists) {
            return this.mergeFromStringLists((StringLists)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * The partly read message is merged in the finally block even when parsing fails, so strings
       * read before the error are kept before the unwrapped exception is thrown.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         StringLists parsedMessage = null;

         try {
            parsedMessage = (StringLists)StringLists.PARSER.parsePartialFrom(input, extensionRegistry);
            return this;
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StringLists)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFromStringLists(parsedMessage);
            }

         }
      }

      /**
       * Unknown fields are discarded: this and setUnknownFields return the Builder unchanged.
       */
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return this;
      }

      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return this;
      }
   }
}
