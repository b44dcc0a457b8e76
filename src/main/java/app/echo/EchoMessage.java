/*
 * Holds one protobuf message with three text fields and two 64-bit counters, decodes it from a
 * CodedInputStream, encodes it with writeTo and getSerializedSize, and creates new values through
 * the nested Builder. Decoding runs from PARSER into the private stream constructor, which starts
 * from the defaults and overwrites each field whose tag it meets; the Builder's stream merge
 * reuses the same PARSER and then merges the result. Each text field holds either a String or a
 * ByteString, and its getters swap it in place, so the object stored in a field may change type
 * between calls. Size and hash code are memoized in inherited fields once computed.
 */
package app.echo;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.h0_2;

import java.io.IOException;

public final class EchoMessage extends h0_2 implements MessageOrBuilder {
   /**
    * Holds a String or a ByteString; getText and getTextBytes each replace it with the form they
    * return, and volatile makes that swap visible to other threads. source and target follow the
    * same scheme.
    */
   private volatile Object text;
   private long timestamp;
   private long sequence;
   private volatile Object source;
   private volatile Object target;
   /**
    * -1 means not yet checked; isInitialized stores 1 on its first call.
    */
   private byte memoizedIsInitialized;
   /**
    * Built by the no-argument constructor, so every field is empty or zero; newBuilder,
    * toBuilder's shortcut, mergeFrom's early return and the gRPC marshallers all use this one
    * object.
    */
   private static final EchoMessage DEFAULT_INSTANCE = new EchoMessage();
   /**
    * Each parse creates a new message through the private stream constructor, and errors from that
    * constructor propagate unchanged.
    */
   private static final Parser PARSER = new AbstractParser<EchoMessage>() {
      public EchoMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new EchoMessage(input, extensionRegistry);
      }
   };

   /**
    * Used by Builder.buildPartial, which assigns every field right afterwards, so only the memo
    * needs setting here.
    */
   private EchoMessage(h0_2.b_2<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   private EchoMessage() {
      this.memoizedIsInitialized = -1;
      this.text = "";
      this.timestamp = 0L;
      this.sequence = 0L;
      this.source = "";
      this.target = "";
   }

   public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.c();
   }

   private EchoMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Runs the default constructor first, so any field absent from the input keeps its empty or
      // zero value.
      this();

      try {
         boolean done = false;

         while(!done) {
            int tag = input.L();
            // Tags follow the protobuf rule of field number times eight plus wire type: 10 = 1*8+2
            // (field 1, length-delimited), 16 = 2*8+0 and 24 = 3*8+0 (varints), and 34 and 42 are
            // fields 4 and 5, length-delimited. Tag 0 ends the loop. A repeated tag overwrites the
            // earlier value, so the last occurrence wins.
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               this.text = input.K();
               break;
            case 16:
               this.timestamp = input.A();
               break;
            case 24:
               this.sequence = input.A();
               break;
            case 34:
               this.source = input.K();
               break;
            case 42:
               this.target = input.K();
               break;
            // Any other tag is passed to input.Q; a false result stops the loop and leaves the
            // fields read so far in place.
            default:
               if (!input.Q(tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         throw e.k(this);
      } catch (IOException e) {
         // A plain IOException is wrapped, so callers only ever see
         // InvalidProtocolBufferException; in both branches this partly filled object is passed to
         // k before the throw.
         throw (new InvalidProtocolBufferException(e)).k(this);
      } finally {
         // Sits in finally so it runs after a successful parse and after a failed one alike.
         this.makeExtensionsImmutable();
      }

   }

   protected h0_2.f_2 internalGetFieldAccessorTable() {
      return EchoProto.fieldAccessorTable.d(EchoMessage.class, Builder.class);
   }

   /**
    * The first call after parsing finds a ByteString, obtains its String form and stores that in
    * place of the bytes; later calls return the stored String until getTextBytes swaps the field
    * back.
    */
   public String getText() {
      Object ref = this.text;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.L();
         this.text = s;
         return s;
      }
   }

   /**
    * Mirrors getText: a String is converted to a ByteString once and kept, so writeTo and
    * getSerializedSize pass this.text on in its bytes form.
    */
   public ByteString getTextBytes() {
      Object ref = this.text;
      if (ref instanceof String) {
         ByteString b = ByteString.r((String)ref);
         this.text = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public long getSequence() {
      return this.sequence;
   }

   /**
    * Same caching scheme as getText, applied to field 4.
    */
   public String getSource() {
      Object ref = this.source;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.L();
         this.source = s;
         return s;
      }
   }

   public ByteString getSourceBytes() {
      Object ref = this.source;
      if (ref instanceof String) {
         ByteString b = ByteString.r((String)ref);
         this.source = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Same caching scheme as getText, applied to field 5.
    */
   public String getTarget() {
      Object ref = this.target;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.L();
         this.target = s;
         return s;
      }
   }

   public ByteString getTargetBytes() {
      Object ref = this.target;
      if (ref instanceof String) {
         ByteString b = ByteString.r((String)ref);
         this.target = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * The first call finds the -1 set by the constructors, stores 1 and returns true, so later
    * calls return at the first check. No field of this message is required, so nothing else is
    * tested.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * A field equal to its default (empty text or 0) is not written at all, so the default instance
    * encodes to zero bytes. Fields are written in number order, 1 to 5.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      // getTextBytes both tests for emptiness and leaves this.text in its ByteString form before
      // writeString reads the field.
      if (!this.getTextBytes().isEmpty()) {
         writeString(output, 1, this.text);
      }

      long value = this.timestamp;
      if (value != 0L) {
         output.G0(2, value);
      }

      value = this.sequence;
      if (value != 0L) {
         output.G0(3, value);
      }

      if (!this.getSourceBytes().isEmpty()) {
         writeString(output, 4, this.source);
      }

      if (!this.getTargetBytes().isEmpty()) {
         writeString(output, 5, this.target);
      }

   }

   /**
    * -1 in the inherited memoizedSize means not yet computed. The skip rules below must match
    * writeTo exactly, or the stored size would disagree with the bytes actually written.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.getTextBytes().isEmpty()) {
            size += computeStringSize(1, this.text);
         }

         long value = this.timestamp;
         if (value != 0L) {
            size += CodedOutputStream.z(2, value);
         }

         value = this.sequence;
         if (value != 0L) {
            size += CodedOutputStream.z(3, value);
         }

         if (!this.getSourceBytes().isEmpty()) {
            size += computeStringSize(4, this.source);
         }

         if (!this.getTargetBytes().isEmpty()) {
            size += computeStringSize(5, this.target);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares the five fields through their String getters, so text held as a String in one
    * message and as equal bytes in the other still matches; unknown fields are not compared.
    * Objects of any other type are left to super.equals.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof EchoMessage)) {
         return super.equals(obj);
      } else {
         EchoMessage other = (EchoMessage)obj;
         if (!this.getText().equals(other.getText())) {
            return false;
         } else if (this.getTimestamp() != other.getTimestamp()) {
            return false;
         } else if (this.getSequence() != other.getSequence()) {
            return false;
         } else if (!this.getSource().equals(other.getSource())) {
            return false;
         } else {
            return !this.getTarget().equals(other.getTarget()) ? false : true;
         }
      }
   }

   /**
    * Zero in memoizedHashCode means not yet computed, so a hash that happens to come out as 0 is
    * recomputed on every call. Each field first mixes in its number with 37 and then its value
    * with 53; text, for example, adds 37*hash+1 and then 53*hash+text.hashCode().
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 779 + this.getDescriptorForType().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.getText().hashCode();
         hash = 37 * hash + 2;
         hash = 53 * hash + Internal.i(this.getTimestamp());
         hash = 37 * hash + 3;
         hash = 53 * hash + Internal.i(this.getSequence());
         hash = 37 * hash + 4;
         hash = 53 * hash + this.getSource().hashCode();
         hash = 37 * hash + 5;
         hash = 53 * hash + this.getTarget().hashCode();
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Goes through PARSER to the private stream constructor; malformed input surfaces as
    * InvalidProtocolBufferException.
    */
   public static EchoMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (EchoMessage)PARSER.parseFrom(data);
   }

   public Builder newBuilderForType() {
      return newBuilder();
   }

   public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   protected Builder newBuilderForType(h0_2.c_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
   }

   /**
    * The default instance needs no copying, because a new Builder already starts with the same
    * empty and zero values.
    */
   public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
   }

   public EchoMessage defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static EchoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Parser getParserForType() {
      return PARSER;
   }

   public Message getDefaultInstanceForType() {
      return this.defaultInstance();
   }

   /**
    * Holds mutable copies of the five fields; buildPartial copies them into a new EchoMessage, so
    * later setter calls do not change messages already built.
    */
   public static final class Builder extends h0_2.b_2<Builder> implements MessageOrBuilder {
      private Object text;
      private long timestamp;
      private long sequence;
      private Object source;
      private Object target;

      protected h0_2.f_2 internalGetFieldAccessorTable() {
         return EchoProto.fieldAccessorTable.d(EchoMessage.class, Builder.class);
      }

      private Builder() {
         this.text = "";
         this.source = "";
         this.target = "";
         this.maybeForceBuilderInitialization();
      }

      private Builder(h0_2.c_2 parent) {
         super(parent);
         this.text = "";
         this.source = "";
         this.target = "";
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         // This message has no nested field builders to create.
         if (h0_2.alwaysUseFieldBuilders) {
         }

      }

      public Descriptors.Descriptor getDescriptorForType() {
         return EchoProto.messageDescriptor;
      }

      public EchoMessage getDefaultInstanceForType() {
         return EchoMessage.getDefaultInstance();
      }

      /**
       * Checks the built message before returning it; buildPartial on its own skips this check.
       */
      public EchoMessage build() {
         EchoMessage result = this.buildPartial();
         if (!result.isInitialized()) {
            throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies each field object as it is, String or ByteString, with no conversion, then calls
       * onBuilt.
       */
      public EchoMessage buildPartial() {
         EchoMessage result = new EchoMessage(this);
         result.text = this.text;
         result.timestamp = this.timestamp;
         result.sequence = this.sequence;
         result.source = this.source;
         result.target = this.target;
         this.onBuilt();
         return result;
      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      /**
       * Messages of this exact type take the field-by-field merge below; any other Message goes to
       * the inherited mergeFrom_12.
       */
      public Builder mergeFrom_12(Message other) {
         if (other instanceof EchoMessage) {
            return this.mergeFrom((EchoMessage)other);
         } else {
            super.mergeFrom_12(other);
            return this;
         }
      }

      /**
       * Only non-default values overwrite: if this builder has text "a" and other has empty text,
       * text stays "a", so a merge can never reset a field to empty or zero. The default instance
       * is skipped outright, since it has nothing to add. The text fields are copied from other's
       * field after its getter has stored the String form there.
       */
      public Builder mergeFrom(EchoMessage other) {
         if (other == EchoMessage.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getText().isEmpty()) {
               this.text = other.text;
               this.onChanged();
            }

            if (other.getTimestamp() != 0L) {
               this.setTimestamp(other.getTimestamp());
            }

            if (other.getSequence() != 0L) {
               this.setSequence(other.getSequence());
            }

            if (!other.getSource().isEmpty()) {
               this.source = other.source;
               this.onChanged();
            }

            if (!other.getTarget().isEmpty()) {
               this.target = other.target;
               this.onChanged();
            }

            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses a whole message with PARSER, then merges it into this builder in the finally block.
       */
      public Builder mergeFrom_4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
         EchoMessage parsedMessage = null;

         try {
            parsedMessage = (EchoMessage)EchoMessage.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // The message obtained from the exception is assigned so that finally can still merge
            // whatever was read before the error is rethrown through sneakyThrow.
            parsedMessage = (EchoMessage)e.a();
            throw sneakyThrow(e.n());
         } finally {
            // Skipped when no message was obtained, for example when parsePartialFrom throws
            // something other than InvalidProtocolBufferException.
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Null is rejected, so the field always holds a String or ByteString, which the message
       * getters cast without checking.
       */
      public Builder setText(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.text = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Any long is accepted; a value of 0 leaves the field out of the encoded message.
       */
      public Builder setTimestamp(long value) {
         this.timestamp = value;
         this.onChanged();
         return this;
      }

      public Builder setSequence(long value) {
         this.sequence = value;
         this.onChanged();
         return this;
      }

      public Builder setSource(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.source = value;
            this.onChanged();
            return this;
         }
      }

      public Builder setTarget(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.target = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * The argument is ignored and the builder is returned unchanged; mergeUnknownFields below
       * behaves the same way.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return this;
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return this;
      }

      /**
       * Routes the interface method to mergeFrom_12, which dispatches on the message type.
       */
      public Message.Builder mergeFrom(Message other) {
         return this.mergeFrom_12(other);
      }

      /**
       * Routes stream merging to mergeFrom_4, which parses and then merges.
       */
      public MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
         return this.mergeFrom_4(input, extensionRegistry);
      }

      // Rethrows a checked exception without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
