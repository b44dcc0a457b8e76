/*
 * Carries an error code in field 1 and a message string in field 2 as a protocol buffer message,
 * with a nested builder for creating and merging instances. Wire data enters through the static
 * parser, which runs the stream constructor; builders copy their code and message into a new
 * instance in buildPartial. The code is kept as a raw int, so numbers that ErrorCode does not know
 * survive a round trip, and getCode maps it to the enum on demand. The message field switches
 * between String and ByteString form as its getters are called. Size, hash code and the
 * initialized flag are cached after their first computation.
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

public final class Status2 extends h0_2 implements MessageOrBuilder {

  /**
   * Shared empty instance, created in the static block; toBuilder and mergeFromStatus compare
   * against it by identity.
   */
  private static final Status2 DEFAULT_INSTANCE;
  private static final Parser PARSER = new AbstractParser() {

    @Override
    public Status2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new Status2(input, extensionRegistry);
    }
  };

  /**
   * The same parser returned by getParserForType and used by the builder's mergeFrom.
   */
  public static Parser parser() {
    return PARSER;
  }

  public static Status2 defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static StatusBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Copies prev into a fresh builder; a zero code or an empty message in prev leaves the builder's
   * defaults in place.
   */
  public static StatusBuilder newBuilderFrom(Status2 prev) {
    return DEFAULT_INSTANCE.toBuilder().mergeFromStatus(prev);
  }

  /**
   * Used by buildPartial; code and message are assigned by the caller after this constructor
   * returns.
   */
  private Status2(h0_2.b_2 builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }

  /**
   * Empty state used by the default instance and as the starting point for parsing.
   */
  private Status2() {
    memoizedIsInitialized = -1;
    code = 0;
    message = "";
  }

  @Override
  public boolean equals(Object obj) {
    if(obj == this)
      return true;
    if(!(obj instanceof Status2))
      return super.equals(obj);
    Status2 other = (Status2)obj;
    boolean result = true;
    // Compares raw code numbers, so two codes that both map to UNRECOGNIZED still differ when
    // their numbers differ.
    result = result && code == other.code;
    result = result && getMessage().equals(other.getMessage());
    return result;
  }

  public int getCodeValue() {
    return code;
  }

  /**
   * Numbers with no matching constant map to UNRECOGNIZED; if 999 has no constant, a code of 999
   * gives UNRECOGNIZED here while getCodeValue still returns 999.
   */
  public ErrorCode getCode() {
    ErrorCode result = ErrorCode.fromNumber(code);
    return result != null ? result : ErrorCode.UNRECOGNIZED;
  }

  @Override
  public Message getDefaultInstanceForType() {
    return getDefaultInstance();
  }

  // Decodes the stored bytes once and caches the resulting string.
  public String getMessage() {
    Object ref = message;
    if(ref instanceof String) {
      return (String)ref;
    } else {
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      message = s;
      return s;
    }
  }

  // Encodes the stored string once and caches the resulting bytes.
  public ByteString getMessageBytes() {
    Object ref = message;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      message = b;
      return b;
    } else {
      return (ByteString)ref;
    }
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
    // A code equal to ErrorCode.OK's number is omitted from the size, and an empty message is
    // omitted as well, mirroring writeTo.
    if(code != ErrorCode.OK.getNumber())
      size += CodedOutputStream.l(1, code);
    if(!getMessageBytes().isEmpty())
      size += h0_2.computeStringSize(2, message);
    memoizedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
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
    // Each field number (1, then 2) is mixed in before that field's value.
    hash = (37 * hash) + 1;
    hash = (53 * hash) + code;
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getMessage().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  protected h0_2.f_2 internalGetFieldAccessorTable() {
    return EventProto.errorFieldTable.d(app.message.Status2.class, app.message.Status2.StatusBuilder.class);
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

  public Status2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public StatusBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Uses the same omission rules as getSerializedSize, so the bytes written match the cached
    // size.
    if(code != ErrorCode.OK.getNumber())
      output.u0(1, code);
    if(!getMessageBytes().isEmpty())
      h0_2.writeString(output, 2, message);
  }

  @Override
  protected StatusBuilder newBuilderForType(h0_2.c_2 parent) {
    return new StatusBuilder(parent);
  }

  @Override
  public StatusBuilder toBuilder() {
    // The default instance yields a fresh builder directly; any other instance is copied in
    // through mergeFromStatus.
    return (this == DEFAULT_INSTANCE) ? new StatusBuilder() : new StatusBuilder().mergeFromStatus(this);
  }

  // Reads fields until the end of input or a field that cannot be skipped.
  private Status2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Starts from the empty state, so fields absent from the input keep code 0 and empty message.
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

          // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
          case 8:
            code = input.u();
            break;

          // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2.
          case 18:
            message = input.K();
            break;

          default:
            // Unknown tags are skipped; when skipField returns false, reading stops.
            if(!input.skipField(tag))
              done = true;
            break;
        }
      }
    } catch(InvalidProtocolBufferException e) {
      // Attaching this partly filled instance lets StatusBuilder.mergeFrom still merge the fields
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch(IOException e) {
      throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }

  private byte memoizedIsInitialized;
  /**
   * Raw enum number as read or built; nothing here checks it against ErrorCode.
   */
  private int code;
  /**
   * Holds either a String or a ByteString; volatile so the form swapped in by a getter is visible
   * to other threads.
   */
  private volatile Object message;
  static {
    DEFAULT_INSTANCE = new Status2();
  }

  /**
   * Mutable counterpart that collects a code and a message and produces Status2 instances through
   * build or buildPartial.
   */
  public static final class StatusBuilder extends h0_2.b_2 implements MessageOrBuilder {

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return EventProto.errorDescriptor;
    }

    @Override
    protected h0_2.f_2 internalGetFieldAccessorTable() {
      return EventProto.errorFieldTable.d(app.message.Status2.class, app.message.Status2.StatusBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    // Merges whatever was parsed, even when parsing stopped with an error.
    @Override
    public StatusBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Status2 parsedMessage = null;
      try {
        parsedMessage = (Status2)PARSER.parsePartialFrom(input, extensionRegistry);
      } catch(InvalidProtocolBufferException e) {
        parsedMessage = (Status2)e.getUnfinishedMessage();
        // The partial message is captured before rethrowing, so the finally block can merge it
        // before the exception leaves.
        throw e.unwrapIOException();
      } finally {
        if(parsedMessage != null)
          mergeFromStatus(parsedMessage);
      }
      return this;
    }

    @Override
    public StatusBuilder mergeFrom(Message other) {
      // Other message types go through the superclass's generic merge.
      if(other instanceof app.message.Status2)
        return mergeFromStatus((app.message.Status2)other);
      else {
        super.mergeFrom(other);
        return this;
      }
    }

    public StatusBuilder mergeFromStatus(app.message.Status2 other) {
      // Merging the default instance is a no-op, checked by identity.
      if(other == Status2.defaultInstance())
        return this;
      // A zero code in other leaves the builder's code unchanged, so a merge never resets a code
      // back to zero.
      if(other.code != 0)
        setCodeValue(other.getCodeValue());
      // Empty message text never overwrites the builder's current message.
      if(!other.getMessage().isEmpty()) {
        message = other.message;
        onChanged();
      }
      onChanged();
      return this;
    }

    @Override
    public final StatusBuilder setUnknownFields(UnknownFieldSet unknownFields) {
      return this;
    }

    @Override
    public final StatusBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return this;
    }

    public StatusBuilder setCodeValue(int value) {
      // Stores any int; getCode on the built message later maps numbers without a constant to
      // UNRECOGNIZED.
      codeValue = value;
      onChanged();
      return this;
    }

    @Override
    public StatusBuilder setField(Descriptors.FieldDescriptor field, Object value) {
      return (StatusBuilder)super.setField(field, value);
    }

    @Override
    public StatusBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (StatusBuilder)super.addRepeatedField(field, value);
    }

    private void maybeForceBuilderInitialization() {}

    private StatusBuilder() {
      codeValue = 0;
      message = "";
      maybeForceBuilderInitialization();
    }

    private StatusBuilder(h0_2.c_2 parent) {
      super(parent);
      codeValue = 0;
      message = "";
      maybeForceBuilderInitialization();
    }

    @Override
    public Status2 build() {
      Status2 result = buildPartial();
      // isInitialized succeeds for every Status2 built here, so build returns the same result as
      // buildPartial.
      if(!result.isInitialized())
        throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
      else
        return result;
    }

    @Override
    public Status2 buildPartial() {
      Status2 result = new Status2(this);
      // The builder's codeValue becomes the message's code, and the message reference is shared
      // rather than re-encoded.
      result.code = codeValue;
      result.message = message;
      onBuilt();
      return result;
    }

    @Override
    public StatusBuilder clone() {
      return (StatusBuilder)super.clone();
    }

    @Override
    public Status2 getDefaultInstanceForType() {
      return Status2.defaultInstance();
    }

    /**
     * Builder-side copy of the code, starting at 0 and set by setCodeValue or a merge.
     */
    private int codeValue;
    private Object message;
  }
}
