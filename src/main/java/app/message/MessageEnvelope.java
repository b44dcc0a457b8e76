/*
 * Holds one protobuf message with six fields (an enum-coded type, a byte payload, two long values
 * for creation time and sequence id, and optional nested Status2 and AppInfo2 messages) and
 * converts it to and from the protobuf wire format. Bytes enter through parseFromBytes or the
 * Builder's mergeFrom; both run PARSER, whose parsePartialFrom calls the stream-reading
 * constructor. A built instance has no setters, so every change goes through Builder, whose
 * buildPartial copies the staged fields into a new MessageEnvelope. Serialization writes only the
 * fields that differ from their defaults, and getSerializedSize, hashCode and isInitialized cache
 * their results in memoized fields.
 */
package app.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.e2_2;
import com.google.protobuf.h0_2;

public final class MessageEnvelope extends h0_2 implements MessageOrBuilder {

  /**
   * Three-state cache for isInitialized: -1 means not yet computed, 1 means initialized and 0
   * means not; the shown code only ever stores -1 and 1.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Used by Builder.buildPartial, which assigns each field right after this call returns.
   */
  private MessageEnvelope(h0_2.b_2  builder) {
    super(builder);
  }

  /**
   * Sets every scalar to its default. DEFAULT_INSTANCE is built here, and the parsing constructor
   * starts here, so fields absent from the input keep these values. error_ and clientInfo_ stay
   * null, which hasError and hasClientInfo report as absent.
   */
  private MessageEnvelope() {
    type_ = 0;
    data_ = com.google.protobuf.ByteString.EMPTY;
    createTime_ = 0L;
    seqId_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Parsing skips unrecognized fields and the Builder ignores unknown-field setters, so the
    // empty default set is returned.
    return UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Each tag is the field number shifted left three bits plus the wire type, so field 5 with
   * length-delimited type 2 gives (5 << 3) | 2 = 42. A repeated scalar field overwrites the
   * earlier value, while a repeated message field is merged into the earlier one.
   */
  private MessageEnvelope(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    boolean done = false;
    try {
      // Tag 0 ends the input; unknown fields are skipped.
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // skipField returns false on an end-group tag, which also stops the loop.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // Kept as a raw int, so numbers CommandType does not define survive parsing.
            type_ = input.readEnum();
            break;
          }
          case 18: {

            data_ = input.readBytes();
            break;
          }
          case 24: {

            // Field 3 with wire type 0 gives tag (3 << 3) | 0 = 24; field 4 below gives 32 the
            // same way.
            createTime_ = input.A();
            break;
          }
          case 32: {

            seqId_ = input.A();
            break;
          }
          case 42: {
            // If field 5 appears twice in the input, the second copy is merged over the first
            // instead of replacing it.
            Status2.StatusBuilder subBuilder = null;
            if (error_ != null) {
              subBuilder = error_.toBuilder();
            }
            error_ = input.readMessage(Status2.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromStatus(error_);
              error_ = subBuilder.buildPartial();
            }

            break;
          }
          case 50: {
            AppInfo2.Builder subBuilder = null;
            if (clientInfo_ != null) {
              subBuilder = clientInfo_.toBuilder();
            }
            clientInfo_ = input.readMessage(AppInfo2.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeAppInfo(clientInfo_);
              clientInfo_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so that Builder.mergeFrom can still merge the fields
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so that callers see only InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }

  /**
   * Malformed bytes raise InvalidProtocolBufferException from the stream constructor reached
   * through PARSER.
   */
  public static MessageEnvelope parseFromBytes(byte[] bytes) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(bytes);
  }

  @Override
  protected h0_2.f_2
  internalGetFieldAccessorTable() {
    return ImProtoDescriptors.packetFieldTable
            .d(MessageEnvelope.class, Builder.class);
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;

  /**
   * Returns the raw enum number, including numbers CommandType lacks.
   */
  public int getTypeValue() {
    return type_;
  }

  public long getCreateTime() {
    return createTime_;
  }

  public static final int DATA_FIELD_NUMBER = 2;
  private com.google.protobuf.ByteString data_;

  public com.google.protobuf.ByteString getData() {
    return data_;
  }

  public static final int CREATE_TIME_FIELD_NUMBER = 3;
  private long createTime_;

  public static final int SEQ_ID_FIELD_NUMBER = 4;
  private long seqId_;

  public long getSeqId() {
    return seqId_;
  }

  public static final int ERROR_FIELD_NUMBER = 5;
  private Status2 error_;

  public boolean hasError() {
    return error_ != null;
  }

  /**
   * Never returns null: an absent error yields Status2's default instance, so use hasError to tell
   * absence from an empty status.
   */
  public Status2 getError() {
    return error_ == null ? Status2.defaultInstance() : error_;
  }

  public static final int CLIENT_INFO_FIELD_NUMBER = 6;
  private AppInfo2 clientInfo_;

  public boolean hasClientInfo() {
    return clientInfo_ != null;
  }

  public AppInfo2 getClientInfo() {
    return clientInfo_ == null ? AppInfo2.getDefaultInstance() : clientInfo_;
  }

  /**
   * No field is required, so the first call stores 1 and every call returns true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Proto3-style presence: scalars at their defaults and null messages are skipped, so the default
   * instance writes nothing. type_ is omitted when it equals CommandType.Login's number.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
          throws java.io.IOException {
    if (type_ != CommandType.Login.getNumber()) {
      output.writeEnum(1, type_);
    }
    if (!data_.isEmpty()) {
      output.writeBytes(2, data_);
    }
    if (createTime_ != 0L) {
      output.G0(3, createTime_);
    }
    if (seqId_ != 0L) {
      output.G0(4, seqId_);
    }
    if (error_ != null) {
      output.writeMessage(5, getError());
    }
    if (clientInfo_ != null) {
      output.writeMessage(6, getClientInfo());
    }

  }

  /**
   * Must test the same fields under the same conditions as writeTo, or the size would not match
   * the bytes written. Example: a 3-byte data_ adds 1 tag byte, 1 length byte and 3 payload bytes,
   * which is 5. The result is cached in memoizedSize, with -1 meaning not computed; caching works
   * because a built message never changes.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (type_ != CommandType.Login.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
              .computeEnumSize(1, type_);
    }
    if (!data_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
              .computeBytesSize(2, data_);
    }
    if (createTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
              .z(3, createTime_);
    }
    if (seqId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
              .z(4, seqId_);
    }
    if (error_ != null) {
      size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(5, getError());
    }
    if (clientInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(6, getClientInfo());
    }
    memoizedSize = size;
    return size;
  }

  /**
   * Scalars are compared directly, and nested messages are compared only after both sides agree on
   * presence. An object that is not a MessageEnvelope is handed to the superclass's equals.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof MessageEnvelope)) {
      return super.equals(obj);
    }
    MessageEnvelope other = (MessageEnvelope) obj;

    boolean result = true;
    result = result && type_ == other.type_;
    result = result && getData()
            .equals(other.getData());
    result = result && (getCreateTime()
            == other.getCreateTime());
    result = result && (getSeqId()
            == other.getSeqId());
    result = result && (hasError() == other.hasError());
    if (hasError()) {
      result = result && getError()
              .equals(other.getError());
    }
    result = result && (hasClientInfo() == other.hasClientInfo());
    if (hasClientInfo()) {
      result = result && getClientInfo()
              .equals(other.getClientInfo());
    }
    return result;
  }

  @Override
  public int hashCode() {
    // A value of 0 means not computed, so a hash that really is 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field's number and value with the multipliers 37 and 53;
    // the nested messages count only when present, and the unknown fields are added last.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    hash = (37 * hash) + DATA_FIELD_NUMBER;
    hash = (53 * hash) + getData().hashCode();
    hash = (37 * hash) + CREATE_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
            getCreateTime());
    hash = (37 * hash) + SEQ_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
            getSeqId());
    if (hasError()) {
      hash = (37 * hash) + ERROR_FIELD_NUMBER;
      hash = (53 * hash) + getError().hashCode();
    }
    if (hasClientInfo()) {
      hash = (37 * hash) + CLIENT_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getClientInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static MessageEnvelope getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Built by the no-arg constructor, so every field holds its default and both nested messages are
   * null.
   */
  private static final MessageEnvelope DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MessageEnvelope();
  }

  public MessageEnvelope getDefaultInstanceValue() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // The default instance gets a fresh Builder, which already holds the defaults. Any other
    // instance is copied in through mergeMessage, which carries over its non-default fields.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeMessage(this);
  }

  @Override
  protected Builder newBuilderForType(
          h0_2.c_2 parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable staging area for a MessageEnvelope: each setter calls onChanged and returns this for
   * chaining, and build or buildPartial turns the staged fields into a new message.
   */
  public static final class Builder extends
          h0_2.b_2 implements MessageOrBuilder {

    private int type_ = 0;

    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;

    private long createTime_;

    private long seqId_;

    private Status2 error_ = null;
    /**
     * When errorBuilder_ is non-null, it takes precedence over error_ in buildPartial and
     * mergeError.
     */
    private e2_2 errorBuilder_;

    private AppInfo2 clientInfo_ = null;
    /**
     * When clientInfoBuilder_ is non-null, it takes precedence over clientInfo_ in buildPartial,
     * setClientInfo and mergeClientInfo.
     */
    private e2_2 clientInfoBuilder_;

    @Override
    protected h0_2.f_2
    internalGetFieldAccessorTable() {
      return ImProtoDescriptors.packetFieldTable
              .d(MessageEnvelope.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
            h0_2.c_2 parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (h0_2.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return ImProtoDescriptors.packetDescriptor;
    }

    @Override
    public MessageEnvelope getDefaultInstanceForType() {
      return MessageEnvelope.getDefaultInstance();
    }

    @Override
    public MessageEnvelope build() {
      // MessageEnvelope.isInitialized always returns true, so this throw is not reached and build
      // returns the same result as buildPartial.
      MessageEnvelope result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MessageEnvelope buildPartial() {
      // The Builder stays usable afterwards; later setter calls do not touch the returned
      // message's fields.
      MessageEnvelope result = new MessageEnvelope(this);
      result.type_ = type_;
      result.data_ = data_;
      result.createTime_ = createTime_;
      result.seqId_ = seqId_;
      if (errorBuilder_ == null) {
        result.error_ = error_;
      } else {
        result.error_ = (Status2) errorBuilder_.b();
      }
      if (clientInfoBuilder_ == null) {
        result.clientInfo_ = clientInfo_;
      } else {
        result.clientInfo_ = (AppInfo2) clientInfoBuilder_.b();
      }
      onBuilt();
      return result;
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
      // MessageEnvelope takes the typed merge below; any other Message type goes through the
      // superclass's reflective merge.
      if (other instanceof MessageEnvelope) {
        return mergeMessage((MessageEnvelope)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Scalars from other overwrite this builder only when non-default, and present nested messages
     * are merged field by field rather than replaced. Example: merging an envelope with seqId 7
     * and createTime 0 sets seqId to 7 and keeps this builder's own createTime.
     */
    public Builder mergeMessage(MessageEnvelope other) {
      if (other == MessageEnvelope.getDefaultInstance()) return this;
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (other.getData() != com.google.protobuf.ByteString.EMPTY) {
        setData(other.getData());
      }
      if (other.getCreateTime() != 0L) {
        setCreateTime(other.getCreateTime());
      }
      if (other.getSeqId() != 0L) {
        setSeqId(other.getSeqId());
      }
      if (other.hasError()) {
        mergeError(other.getError());
      }
      if (other.hasClientInfo()) {
        mergeClientInfo(other.getClientInfo());
      }
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      // If parsing fails, the finally block still merges the unfinished message before the
      // exception propagates, so fields read before the error remain in this builder.
      MessageEnvelope parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MessageEnvelope) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeMessage(parsedMessage);
        }
      }
      return this;
    }

    public Builder setTypeValue(int value) {
      type_ = value;
      onChanged();
      return this;
    }

    public Builder setCreateTime(long value) {

      createTime_ = value;
      onChanged();
      return this;
    }

    /**
     * Rejecting null keeps data_ non-null, which writeTo, getSerializedSize and equals rely on
     * when they call isEmpty and equals.
     */
    public Builder setData(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      data_ = value;
      onChanged();
      return this;
    }

    public Builder setSeqId(long value) {

      seqId_ = value;
      onChanged();
      return this;
    }

    /**
     * With an existing error, the fields of value are merged over it through a Status2 builder;
     * with none, value is stored as it is.
     */
    public Builder mergeError(Status2 value) {
      if (errorBuilder_ == null) {
        if (error_ != null) {
          error_ =
                  Status2.newBuilderFrom(error_).mergeFromStatus(value).buildPartial();
        } else {
          error_ = value;
        }
        onChanged();
      } else {
        errorBuilder_.g(value);
      }
      return this;
    }

    /**
     * Replaces the nested message instead of merging it; null is rejected when no
     * clientInfoBuilder_ is present.
     */
    public Builder setClientInfo(AppInfo2 value) {
      if (clientInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        clientInfo_ = value;
        onChanged();
      } else {
        clientInfoBuilder_.i(value);
      }
      return this;
    }

    /**
     * Mirrors mergeError: an existing clientInfo_ is merged field by field with value through an
     * AppInfo2 builder.
     */
    public Builder mergeClientInfo(AppInfo2 value) {
      if (clientInfoBuilder_ == null) {
        if (clientInfo_ != null) {
          clientInfo_ =
                  AppInfo2.newBuilder(clientInfo_).mergeAppInfo(value).buildPartial();
        } else {
          clientInfo_ = value;
        }
        onChanged();
      } else {
        clientInfoBuilder_.g(value);
      }
      return this;
    }

    /**
     * Stores the enum's number; setTypeValue, by contrast, accepts any int.
     */
    public Builder setType(CommandType value) {
      if (value == null) {
        throw new NullPointerException();
      }

      type_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * Discards the given set, and mergeUnknownFields below does the same, so this builder never
     * carries unknown fields.
     */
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

  /**
   * Each parse builds a new message through the stream constructor; AbstractParser layers its
   * parseFrom overloads, such as the one parseFromBytes uses, on top of parsePartialFrom.
   */
  private static final Parser<MessageEnvelope>
          PARSER = new AbstractParser<MessageEnvelope>() {
    @Override
    public MessageEnvelope parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return new MessageEnvelope(input, extensionRegistry);
    }
  };

  @Override
  public Parser<MessageEnvelope> getParserForType() {
    return PARSER;
  }

  @Override
  public MessageEnvelope getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
