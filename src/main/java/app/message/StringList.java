/*
 * Holds one repeated string field, field number 1, as an immutable protocol buffer message with a
 * nested Builder for assembling it. PARSER builds messages through the stream constructor, which
 * collects each field-1 string into a fresh list and turns it into an unmodifiable view when
 * reading stops. The Builder hands its list to each message it builds, and takes lists from merged
 * messages, without copying. Bit 1 of bitField0_ makes it copy into a new list only before its
 * next change. getSerializedSize and hashCode store their results in inherited fields on first
 * use.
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

public final class StringList extends h0_2 implements MessageOrBuilder {
   private static final Parser PARSER;
   private static final StringList DEFAULT_INSTANCE;
   /**
    * Field-1 strings in order: the shared empty list, an unmodifiable view made after parsing, or
    * a Builder's list handed over by buildPartial.
    */
   private LazyStringList list_;
   private byte initialized = -1;

   private StringList(h0_2.b_2 builder) {
      super(builder);
   }

   /**
    * Used for DEFAULT_INSTANCE and as the first step of parsing, so a message without field-1
    * entries still has a non-null empty list.
    */
   private StringList() {
      this.list_ = LazyStringArrayList.EMPTY;
   }

   protected h0_2.f_2 internalGetFieldAccessorTable() {
      return ImProtoDescriptors.chatMessageModifyFieldTable.d(StringList.class, Builder.class);
   }

   private StringList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // Bit 1 records that list_ was replaced by a fresh list: the first field-1 string allocates
      // it, later ones append, and the finally block freezes it only if it was allocated.
      int mutableBits = 0;

      try {
         boolean done = false;

         while(!done) {
            int tag = input.L();
            switch (tag) {
               case 0:
                  done = true;
                  break;
               // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2; every
               // occurrence appends one string, so order and duplicates are kept.
               case 10:
                  String value = input.K();
                  if ((mutableBits & 1) != 1) {
                     this.list_ = new LazyStringArrayList();
                     mutableBits |= 1;
                  }

                  this.list_.add(value);
                  break;
               // Any other tag, including field 1 sent with another wire type, is passed to Q, and
               // reading stops when it returns false.
               default:
                  if (!input.Q(tag)) {
                     done = true;
                  }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaching this partly filled message lets Builder.mergeFrom still merge the strings
         // read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so even the partial message carried by an exception
         // holds an unmodifiable list.
         if ((mutableBits & 1) == 1) {
            this.list_ = this.list_.getUnmodifiableView();
         }

         this.makeExtensionsImmutable();
      }
   }

   public static StringList getDefaultInstance() {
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

   public StringList defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public int getListCount() {
      return this.list_.size();
   }

   public ProtocolStringList getList() {
      return this.list_;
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

   public void writeTo(CodedOutputStream output) throws IOException {
      for(int i = 0; i < this.list_.size(); ++i) {
         h0_2.writeString(output, 1, this.list_.z0(i));
      }

   }

   /**
    * Example: for ["ab", "c"] the string sizes are 1 + 2 and 1 + 1 (length prefix plus UTF-8
    * bytes), 5 in all, and the two tag bytes make 7. The result is kept in memoizedSize, where -1
    * means not yet computed.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.list_.size(); ++i) {
            size += computeStringSizeNoTag(this.list_.z0(i));
         }

         // one tag byte per element
         size += this.getList().size();
         this.memoizedSize = size;
         return size;
      }
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof StringList)) {
         return super.equals(obj);
      } else {
         StringList other = (StringList)obj;

         if (this.getList().equals(other.getList())) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Mixes in the descriptor hash, then field number 1 and the list hash only when the list is
    * non-empty, then unknownFields. The cache treats 0 as not yet computed, so a hash that works
    * out to 0 is recomputed on each call.
    */
   public int hashCode() {
      int memoizedHash = this.memoizedHashCode;
      if (memoizedHash != 0) {
         return memoizedHash;
      } else {
         int hash = 41;
         hash = 19 * hash + this.getDescriptorForType().hashCode();
         if (this.getListCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getList().hashCode();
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
    * The default instance gets a plain empty Builder; any other message is merged in, so the
    * Builder adopts this message's list and copies it only on its next change.
    */
   public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromStringList(this);
   }

   protected Builder newBuilderForType(h0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
   }

   static {
      DEFAULT_INSTANCE = new StringList();
      PARSER = new AbstractParser() {
         public StringList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new StringList(input, extensionRegistry);
         }
      };
   }

   public static final class Builder extends h0_2.b_2 implements MessageOrBuilder {
      /**
       * Bit 1 set means list_ is this Builder's own mutable list; clear means list_ may be shared
       * with a message or be the shared empty list, and must be copied before writing.
       */
      private int bitField0_;
      private LazyStringList list_;

      protected h0_2.f_2 internalGetFieldAccessorTable() {
         return ImProtoDescriptors.chatMessageModifyFieldTable.d(StringList.class, Builder.class);
      }

      private Builder() {
         this.list_ = LazyStringArrayList.EMPTY;
         this.maybeForceBuilderInitialization();
      }

      private Builder(h0_2.c_2 parent) {
         super(parent);
         this.list_ = LazyStringArrayList.EMPTY;
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         if (h0_2.alwaysUseFieldBuilders) {
         }

      }

      /**
       * Copies a shared list first, so the appended values do not reach a list held by a built or
       * merged message.
       */
      public Builder addAllList(Iterable values) {
         this.ensureListIsMutable();
         AbstractMessageLite.Builder.addAll(values, (Collection)this.list_);
         this.onChanged();
         return this;
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return ImProtoDescriptors.chatMessageModifyDescriptor;
      }

      public StringList getDefaultInstanceForType() {
         return StringList.getDefaultInstance();
      }

      public StringList build() {
         StringList result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Freezes the Builder's own list and gives that same view to the result, then clears bit 1
       * so the next change through this Builder copies into a new list rather than altering the
       * built message.
       */
      public StringList buildPartial() {
         StringList result = new StringList(this);
         if ((this.bitField0_ & 1) == 1) {
            this.list_ = this.list_.getUnmodifiableView();
            this.bitField0_ &= -2;
         }

         result.list_ = this.list_;
         this.onBuilt();
         return result;
      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      private void ensureListIsMutable() {
         if ((this.bitField0_ & 1) != 1) {
            this.list_ = new LazyStringArrayList(this.list_);
            this.bitField0_ |= 1;
         }

      }

      /**
       * Appends other's strings after this Builder's: a Builder holding ["a"] merged with ["b",
       * "c"] ends with ["a", "b", "c"]. An empty Builder adopts other's list itself and clears bit
       * 1, putting the copy off until the next write.
       */
      public Builder mergeFromStringList(StringList other) {
         if (other == StringList.getDefaultInstance()) {
            return this;
         } else {
            if (!other.list_.isEmpty()) {
               if (this.list_.isEmpty()) {
                  this.list_ = other.list_;
                  this.bitField0_ &= -2;
               } else {
                  this.ensureListIsMutable();
                  this.list_.addAll(other.list_);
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
         if (other instanceof StringList) {
            return this.mergeFromStringList((StringList)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Parses a whole message and merges it in the finally block; on a parse error the partly
       * read message is merged first, then the exception from unwrapIOException is thrown.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         StringList parsedMessage = null;

         try {
            parsedMessage = (StringList)StringList.PARSER.parsePartialFrom(input, extensionRegistry);
            return this;
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (StringList)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFromStringList(parsedMessage);
            }

         }
      }

      /**
       * Unknown fields are dropped: this and setUnknownFields return the Builder unchanged,
       * matching the message's empty getUnknownFields.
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
