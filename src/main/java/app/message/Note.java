/*
 * Holds a single text value as a protocol buffer message under field number 1, with a nested
 * builder for creating and merging instances. Wire data enters through the static parser, which
 * runs the stream constructor to read tags into a fresh instance. Builders produce instances
 * through buildPartial, which copies the builder's text into a new message. The text field holds
 * either a String or a ByteString, and the two getters swap it to whichever form was last asked
 * for. Size, hash code and the initialized flag are cached on the instance after their first
 * computation.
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.h0_2;

import java.io.IOException;

public final class Note extends h0_2 implements MessageOrBuilder {

  /**
   * Shared empty instance, created in the static block at the end of the class; toBuilder and
   * mergeFromNote compare against it by identity.
   */
  private static final Note DEFAULT_INSTANCE;
  /**
   * Every parse goes through the stream constructor, so a failed read still hands back the partly
   * filled instance inside the exception.
   */
  private static final Parser PARSER = new AbstractParser() {

    @Override
    public Note parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new Note(input, extensionRegistry);
    }
  };

  public static Note defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Starts from the default instance, whose toBuilder returns a fresh builder with empty text
   * rather than copying anything.
   */
  public static NoteBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Used by buildPartial; the text is assigned by the caller after this constructor returns.
   */
  private Note(h0_2.b_2 builder) {
    super(builder);
    // -1 marks the initialized check as not yet computed; isInitialized replaces it with 1 on
    // first call.
    memoizedIsInitialized = -1;
  }

  /**
   * Creates the empty message; the empty text is what writeTo and getSerializedSize skip.
   */
  private Note() {
    memoizedIsInitialized = -1;
    text = "";
  }

  @Override
  public boolean equals(Object obj) {
    if(obj == this)
      return true;
    // Objects of other types go to the superclass comparison instead of returning false here.
    if(!(obj instanceof Note))
      return super.equals(obj);
    Note other = (Note)obj;
    boolean result = true;
    // Comparing through getText means a String held on one side and a ByteString on the other
    // still compare equal.
    result = result && getText().equals(other.getText());
    return result;
  }

  @Override
  public Message getDefaultInstanceForType() {
    return getDefaultInstance();
  }

  @Override
  public Parser getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed yet; otherwise the cached size is returned without re-encoding.
    int size = memoizedSize;
    if(size != -1)
      return size;
    size = 0;
    // An empty text is left out entirely, so a message with empty text has size 0.
    if(!getTextBytes().isEmpty())
      size += h0_2.computeStringSize(1, text);
    memoizedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Reports an empty set; the stream constructor skips unknown fields rather than keeping them.
    return UnknownFieldSet.getDefaultInstance();
  }

  @Override
  public int hashCode() {
    // Zero doubles as not cached, so a hash that happens to come out as zero is recomputed on each
    // call.
    if(memoizedHashCode != 0)
      return memoizedHashCode;
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    // The field number 1 is mixed in before the field's value.
    hash = (37 * hash) + 1;
    hash = (53 * hash) + getText().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  protected h0_2.f_2 internalGetFieldAccessorTable() {
    return EventProto.tokenFieldTable.d(app.message.Note.class, app.message.Note.NoteBuilder.class);
  }

  @Override
  public final boolean isInitialized() {
    // No field is required, so the first call stores 1 and later calls return true from the cache.
    byte isInitialized = memoizedIsInitialized;
    if(isInitialized == 1)
      return true;
    if(isInitialized == 0)
      return false;
    memoizedIsInitialized = 1;
    return true;
  }

  public Note getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Decodes the stored bytes once and caches the resulting string.
  public String getText() {
    Object ref = text;
    if(ref instanceof String) {
      return (String)ref;
    } else {
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      text = s;
      return s;
    }
  }

  // Encodes the stored string once and caches the resulting bytes.
  public ByteString getTextBytes() {
    Object ref = text;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      text = b;
      return b;
    } else {
      return (ByteString)ref;
    }
  }

  @Override
  public NoteBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected NoteBuilder newBuilderForType(h0_2.c_2 parent) {
    return new NoteBuilder(parent);
  }

  @Override
  public NoteBuilder toBuilder() {
    // The default instance yields a fresh builder directly; any other instance is copied in
    // through mergeFromNote, which skips empty text.
    return (this == DEFAULT_INSTANCE) ? new NoteBuilder() : new NoteBuilder().mergeFromNote(this);
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Same empty check as getSerializedSize, so the bytes written match the cached size.
    if(!getTextBytes().isEmpty())
      h0_2.writeString(output, 1, text);
  }

  // Reads fields until the end of input or a field that cannot be skipped.
  private Note(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Starts from the empty state, so input with no text field produces a message with empty text.
    this();
    boolean done = false;
    try {
      while(!done) {
        // readTag returns 0 at end of input, which ends the loop.
        int tag = input.readTag();
        switch(tag) {
          case 0:
            done = true;
            break;

          // Tag 10 is field 1 with wire type 2 (length-delimited), i.e. (1 << 3) | 2; a repeated
          // occurrence overwrites the earlier value.
          case 10:
            text = input.K();
            break;

          default:
            // Unknown tags are skipped; when skipField returns false, reading stops.
            if(!input.skipField(tag))
              done = true;
            break;
        }
      }
    } catch(InvalidProtocolBufferException e) {
      // Attaching this partly filled instance lets NoteBuilder.mergeFrom still merge the fields
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch(IOException e) {
      // Other I/O errors are wrapped so callers see InvalidProtocolBufferException, again carrying
      // the partial message.
      throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }

  private byte memoizedIsInitialized;
  /**
   * Holds either a String or a ByteString; volatile so the form swapped in by one thread's getter
   * call is visible to others.
   */
  private volatile Object text;
  static {
    DEFAULT_INSTANCE = new Note();
  }

  /**
   * Mutable counterpart that collects a text value and produces Note instances through build or
   * buildPartial.
   */
  public static final class NoteBuilder extends h0_2.b_2 implements MessageOrBuilder {

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return EventProto.tokenDescriptor;
    }

    @Override
    protected h0_2.f_2 internalGetFieldAccessorTable() {
      return EventProto.tokenFieldTable.d(app.message.Note.class, app.message.Note.NoteBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    // Merges whatever was parsed, even when parsing stopped with an error.
    @Override
    public NoteBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Note parsedMessage = null;
      try {
        parsedMessage = (Note)PARSER.parsePartialFrom(input, extensionRegistry);
      } catch(InvalidProtocolBufferException e) {
        parsedMessage = (Note)e.getUnfinishedMessage();
        // The partial message is captured before rethrowing, so the finally block can merge it
        // before the exception leaves.
        throw e.unwrapIOException();
      } finally {
        if(parsedMessage != null)
          mergeFromNote(parsedMessage);
      }
      return this;
    }

    @Override
    public NoteBuilder mergeFrom(Message other) {
      // Other message types go through the superclass's generic merge.
      if(other instanceof app.message.Note)
        return mergeFromNote((Note)other);
      else {
        super.mergeFrom(other);
        return this;
      }
    }

    public NoteBuilder mergeFromNote(Note other) {
      // Merging the default instance is a no-op, checked by identity.
      if(other == Note.defaultInstance())
        return this;
      // Empty text never overwrites the builder's current text, so default values count as unset
      // when merging.
      if(!other.getText().isEmpty()) {
        // Copies the raw field, so whichever String or ByteString form the source holds is shared.
        text = other.text;
        onChanged();
      }
      onChanged();
      return this;
    }

    @Override
    public final NoteBuilder setUnknownFields(UnknownFieldSet unknownFields) {
      return this;
    }

    @Override
    public final NoteBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return this;
    }

    @Override
    public NoteBuilder setField(Descriptors.FieldDescriptor field, Object value) {
      return (NoteBuilder)super.setField(field, value);
    }

    @Override
    public NoteBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (NoteBuilder)super.addRepeatedField(field, value);
    }

    public NoteBuilder setText(String value) {
      // Null is rejected here; to clear the text, set the empty string instead.
      if(value == null)
        throw new NullPointerException();
      text = value;
      onChanged();
      return this;
    }

    private void maybeForceBuilderInitialization() {}

    private NoteBuilder() {
      text = "";
      maybeForceBuilderInitialization();
    }

    private NoteBuilder(h0_2.c_2 parent) {
      super(parent);
      text = "";
      maybeForceBuilderInitialization();
    }

    @Override
    public Note build() {
      Note result = buildPartial();
      // isInitialized succeeds for every Note built here, so build returns the same result as
      // buildPartial.
      if(!result.isInitialized())
        throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
      else
        return result;
    }

    @Override
    public Note buildPartial() {
      Note result = new Note(this);
      // The new message shares the builder's current String or ByteString; a later setText
      // replaces the builder's reference without affecting the built message.
      result.text = text;
      onBuilt();
      return result;
    }

    @Override
    public NoteBuilder clone() {
      return (NoteBuilder)super.clone();
    }

    @Override
    public Note getDefaultInstanceForType() {
      return Note.defaultInstance();
    }

    /**
     * Same String-or-ByteString holder as the message's field, starting as the empty string.
     */
    private Object text;
  }
}
