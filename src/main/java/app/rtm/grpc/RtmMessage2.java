/*
 * Defines a six-field protobuf message, numbered 1 to 6: an int version, an int type, an i_2 data
 * payload, a string tag, a long timestamp and an i_2 checksum. It also defines the message's
 * builder and parser. Incoming bytes go through PARSER into the stream constructor. Outgoing
 * messages are assembled in RtmMessageBuilder and copied into a new instance by buildPartial.
 * writeTo and getSerializedSize skip every field still at its default, so their conditions must
 * stay in step. The tag lives in one Object field that the getters switch between String and i_2
 * form.
 */
package app.rtm.grpc;

import com.google.protobuf.d1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.l_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.v_2;

import java.io.IOException;

public final class RtmMessage2 extends
        h0_2 implements
        i1_2 {
  // Use RtmMessage2.newBuilder() to construct.
  private RtmMessage2(h0_2.b_2 builder) {
    super(builder);
  }
  /**
   * Default state: zero numbers, an empty tag, and the i_2.b constant for both byte fields.
   * DEFAULT_INSTANCE and the parsing constructor both start from here.
   */
  private RtmMessage2() {
    version_ = 0;
    type_ = 0;
    data_ = com.google.protobuf.i_2.b;
    tag_ = "";
    timestamp_ = 0L;
    checksum_ = com.google.protobuf.i_2.b;
  }

  @Override
  public final n2_2
  getUnknownFields() {
    return n2_2.c();
  }
  /**
   * Reads tags until tag 0, or until input.Q returns false for an unlisted tag. Each tag is (field
   * << 3) | wire type. So 8, 16 and 40 are fields 1, 2 and 5 as varints (type 0), and 26, 34 and
   * 50 are fields 3, 4 and 6, length-delimited (type 2). A field that repeats keeps its last
   * value.
   */
  private RtmMessage2(
      com.google.protobuf.j_2 input,
      v_2 extensionRegistry)
      throws k0_2 {
    this();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.L();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Listed before the field cases but only matches tags no case names, since switch order
          // has no effect on matching.
          default: {
            if (!input.Q(tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            version_ = input.z();
            break;
          }
          case 16: {

            type_ = input.z();
            break;
          }
          case 26: {

            data_ = input.s();
            break;
          }
          case 34: {
            tag_ = input.K();
            break;
          }
          case 40: {

            timestamp_ = input.A();
            break;
          }
          case 50: {

            checksum_ = input.s();
            break;
          }
        }
      }
    } catch (k0_2 e) {
      // Both failure paths leave as k0_2, the IOException one after wrapping. The partly filled
      // message is passed to k first.
      throw e.k(this);
    } catch (IOException e) {
      throw new k0_2(
          e).k(this);
    } finally {
      makeExtensionsImmutable();
    }
  }

  @Override
  protected h0_2.f_2
      internalGetFieldAccessorTable() {
    return ProtoDescriptors.packetFieldAccessor
        .d(
            RtmMessage2.class,
            RtmMessageBuilder.class);
  }

  /**
   * No field is required, so this cache settles at 1 on the first call and isInitialized always
   * returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(l_2 output)
                      throws IOException {
    // Fields are written in number order, and only when they differ from 0, 0L or empty. A message
    // with version 1 and everything else at its default writes only field 1, and an all-default
    // message writes no bytes.
    if (version_ != 0) {
      output.E0(1, version_);
    }
    if (type_ != 0) {
      output.E0(2, type_);
    }
    if (!data_.isEmpty()) {
      output.q0(3, data_);
    }
    if (!getTagBytes().isEmpty()) {
      h0_2.writeString(output, 4, tag_);
    }
    if (timestamp_ != 0L) {
      output.G0(5, timestamp_);
    }
    if (!checksum_.isEmpty()) {
      output.q0(6, checksum_);
    }
  }

  @Override
  public int getSerializedSize() {
    // Cached in memoizedSize after the first call, where -1 means not yet computed. Each test must
    // match its counterpart in writeTo, or the size will disagree with the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (version_ != 0) {
      size += l_2
        .x(1, version_);
    }
    if (type_ != 0) {
      size += l_2
        .x(2, type_);
    }
    if (!data_.isEmpty()) {
      size += l_2
        .h(3, data_);
    }
    if (!getTagBytes().isEmpty()) {
      size += h0_2.computeStringSize(4, tag_);
    }
    if (timestamp_ != 0L) {
      size += l_2
        .z(5, timestamp_);
    }
    if (!checksum_.isEmpty()) {
      size += l_2
        .h(6, checksum_);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of another class fall through to the superclass comparison.
    if (!(obj instanceof RtmMessage2)) {
      return super.equals(obj);
    }
    RtmMessage2 other =  (RtmMessage2) obj;

    // All six fields are compared by value: the numbers with != and the tag and both byte fields
    // with equals.
    if (getVersion()
        != other.getVersion()) return false;
    if (getType()
        != other.getType()) return false;
    if (!getData()
        .equals(other.getData())) return false;
    if (!getTag()
        .equals(other.getTag())) return false;
    if (getTimestamp()
        != other.getTimestamp()) return false;
    if (!getCs()
        .equals(other.getCs())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 stands for not yet computed, so a message whose hash comes out as 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    hash = (37 * hash) + VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getVersion();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getType();
    hash = (37 * hash) + DATA_FIELD_NUMBER;
    hash = (53 * hash) + getData().hashCode();
    hash = (37 * hash) + TAG_FIELD_NUMBER;
    hash = (53 * hash) + getTag().hashCode();
    hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
    // The long timestamp is passed through j0_2.i to get an int before mixing. Like every field,
    // it is preceded by its field number.
    hash = (53 * hash) + j0_2.i(
        getTimestamp());
    hash = (37 * hash) + CHECKSUM_FIELD_NUMBER;
    hash = (53 * hash) + getCs().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RtmMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared empty message. Builders and merges compare against it by identity to skip work.
   */
  private static final RtmMessage2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RtmMessage2();
  }

  /**
   * Holds the six field values while a message is assembled. Every setter and merge calls
   * onChanged, and buildPartial copies the current values into a new RtmMessage2.
   */
  public static final class RtmMessageBuilder  extends
      h0_2.b_2 implements
      i1_2 {
    @Override
    protected h0_2.f_2
        internalGetFieldAccessorTable() {
      return ProtoDescriptors.packetFieldAccessor
          .d(
              RtmMessage2.class,
              RtmMessageBuilder.class);
    }

    // Construct using RtmMessage2.newBuilder()
    private RtmMessageBuilder() {
      data_ = com.google.protobuf.i_2.b;

      tag_ = "";

      checksum_ = com.google.protobuf.i_2.b;

      maybeForceBuilderInitialization();
    }

    private RtmMessageBuilder(
        h0_2.c_2 parent) {
      super(parent);
      data_ = com.google.protobuf.i_2.b;

      tag_ = "";

      checksum_ = com.google.protobuf.i_2.b;

      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (h0_2
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public o_2.b_2
        getDescriptorForType() {
      return ProtoDescriptors.packetDescriptor;
    }

    @Override
    public RtmMessage2 getDefaultInstanceForType() {
      return RtmMessage2.getDefaultInstance();
    }

    /**
     * Cannot throw for missing fields, because RtmMessage2.isInitialized always returns true.
     */
    @Override
    public RtmMessage2 build() {
      RtmMessage2 result = buildPartial();
      if (!result.isInitialized()) {
        throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RtmMessage2 buildPartial() {
      RtmMessage2 result = new RtmMessage2(this);
      result.version_ = version_;
      result.type_ = type_;
      result.data_ = data_;
      result.tag_ = tag_;
      result.timestamp_ = timestamp_;
      result.checksum_ = checksum_;
      onBuilt();
      return result;
    }

    @Override
    public RtmMessageBuilder clone() {
      return (RtmMessageBuilder) super.clone();
    }
    @Override
    public RtmMessageBuilder setField(
        o_2.g_2 field,
        Object value) {
      return (RtmMessageBuilder) super.setField(field, value);
    }
    @Override
    public RtmMessageBuilder addRepeatedField(
        o_2.g_2 field,
        Object value) {
      return (RtmMessageBuilder) super.addRepeatedField(field, value);
    }
    @Override
    public RtmMessageBuilder mergeFrom(d1_2 other) {
      if (other instanceof RtmMessage2) {
        return mergeFromRtmMessage((RtmMessage2)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Copies only fields of other that are not at their default. That means non-zero numbers, a
     * non-empty tag, and data or checksum values that are not the i_2.b object itself. The byte
     * fields are tested by identity, so an empty value held in a different i_2 instance is still
     * copied. A builder with type 4 merged with a message of type 0 keeps 4.
     */
    public RtmMessageBuilder mergeFromRtmMessage(RtmMessage2 other) {
      if (other == RtmMessage2.getDefaultInstance()) return this;
      if (other.getVersion() != 0) {
        setVersion(other.getVersion());
      }
      if (other.getType() != 0) {
        setType(other.getType());
      }
      if (other.getData() != com.google.protobuf.i_2.b) {
        setData(other.getData());
      }
      if (!other.getTag().isEmpty()) {
        // Copies the raw field, so the builder takes whichever String or i_2 form the message
        // holds at that moment.
        tag_ = other.tag_;
        onChanged();
      }
      if (other.getTimestamp() != 0L) {
        setTimestamp(other.getTimestamp());
      }
      if (other.getCs() != com.google.protobuf.i_2.b) {
        setChecksum(other.getCs());
      }
      this.onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public RtmMessageBuilder mergeFrom(
        com.google.protobuf.j_2 input,
        v_2 extensionRegistry)
        {
      // Parses into a separate message and merges it afterwards. On a parse error, the message
      // from e.a() is merged in the finally block before the exception from e.n() leaves through
      // sneakyThrow. Fields read before the error therefore stay set.
      RtmMessage2 parsedMessage = null;
      try {
        parsedMessage = (RtmMessage2) PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (k0_2 e) {
        parsedMessage = (RtmMessage2) e.a();
        throw sneakyThrow(e.n());
      } finally {
        if (parsedMessage != null) {
          mergeFromRtmMessage(parsedMessage);
        }
      }
      return this;
    }

    private int version_ ;
    public RtmMessageBuilder setVersion(int value) {

      version_ = value;
      onChanged();
      return this;
    }

    private int type_ ;
    public RtmMessageBuilder setType(int value) {

      type_ = value;
      onChanged();
      return this;
    }

    private com.google.protobuf.i_2 data_ = com.google.protobuf.i_2.b;
    public RtmMessageBuilder setData(com.google.protobuf.i_2 value) {
      // getClass makes a null payload fail with NullPointerException before data_ changes.
      // setChecksum guards checksum_ the same way.
      value.getClass();

      data_ = value;
      onChanged();
      return this;
    }

    /**
     * Within this class it is written only by mergeFromRtmMessage, which copies the message's
     * String or i_2 form unchanged.
     */
    private Object tag_ = "";

    private long timestamp_ ;
    public RtmMessageBuilder setTimestamp(long value) {

      timestamp_ = value;
      onChanged();
      return this;
    }

    private com.google.protobuf.i_2 checksum_ = com.google.protobuf.i_2.b;
    public RtmMessageBuilder setChecksum(com.google.protobuf.i_2 value) {
      value.getClass();

      checksum_ = value;
      onChanged();
      return this;
    }

    @Override
    public final RtmMessageBuilder setUnknownFields(
        final n2_2 unknownFields) {
      return this;
    }

    @Override
    public final RtmMessageBuilder mergeUnknownFields(
        final n2_2 unknownFields) {
      return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased and callers infer T as unchecked, so any Throwable leaves as is. The
      // return type only serves throw statements at the call site.
      throw (T) thrown;
    }

  }

  /**
   * Delegates to the parsing constructor. Shared by getParserForType and the builder's stream
   * merge.
   */
  private static final t1_2
      PARSER = new com.google.protobuf.c_2() {
    @Override
    public RtmMessage2 parsePartialFrom(
        com.google.protobuf.j_2 input,
        v_2 extensionRegistry)
        throws k0_2 {
      return new RtmMessage2(input, extensionRegistry);
    }
  };

  @Override
  public t1_2 getParserForType() {
    return PARSER;
  }

  @Override
  public RtmMessage2 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static RtmMessageBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public RtmMessageBuilder newBuilderForType() {
    return newBuilder();
  }
  @Override
  public RtmMessageBuilder toBuilder() {
    // The default instance gets an empty builder directly. Any other message is copied in through
    // mergeFromRtmMessage, which carries only its non-default fields.
    return this == DEFAULT_INSTANCE
        ? new RtmMessageBuilder() : new RtmMessageBuilder().mergeFromRtmMessage(this);
  }

  @Override
  protected RtmMessageBuilder newBuilderForType(
      h0_2
              .c_2
          parent) {
    RtmMessageBuilder builder = new RtmMessageBuilder(parent);

    return builder;
  }

public int getVersion() {
    return version_;
  }

  /**
   * Field numbers mixed into hashCode. They must agree with the numbers used in writeTo,
   * getSerializedSize and the parser's tags.
   */
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public int getType() {
    return type_;
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  public com.google.protobuf.i_2 getData() {
    return data_;
  }

  public static final int DATA_FIELD_NUMBER = 3;
  private com.google.protobuf.i_2 data_;
  /**
   * If tag_ holds an i_2, it is replaced by the String made from it, so later calls return at
   * once.
   */
  public String getTag() {
    Object ref = tag_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.i_2 bs = 
              (com.google.protobuf.i_2) ref;
      String s = bs.L();
      tag_ = s;
      return s;
    }
  }
  /**
   * writeTo and getSerializedSize call this, so tag_ is in i_2 form after serialising until getTag
   * swaps it back.
   */
  public com.google.protobuf.i_2
      getTagBytes() {
    Object ref = tag_;
    if (ref instanceof String) {
      com.google.protobuf.i_2 b = 
          com.google.protobuf.i_2.r(
              (String) ref);
      tag_ = b;
      return b;
    } else {
      return (com.google.protobuf.i_2) ref;
    }
  }

  public static final int TAG_FIELD_NUMBER = 4;
/**
 * volatile so the form swap done by either getter is visible to other threads reading the same
 * message.
 */
private volatile Object tag_;
  public long getTimestamp() {
    return timestamp_;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 5;
private long timestamp_;
  public com.google.protobuf.i_2 getCs() {
    return checksum_;
  }

  public static final int CHECKSUM_FIELD_NUMBER = 6;
  private com.google.protobuf.i_2 checksum_;
}
