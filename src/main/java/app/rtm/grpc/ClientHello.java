/*
 * Defines a two-field protobuf message, with a name string as field 1 and an int version as field
 * 2, along with its builder and parser. Incoming bytes go through PARSER into the private stream
 * constructor. Built values are assembled in ClientHelloBuilder, and buildPartial copies them into
 * a new message. writeTo and getSerializedSize both skip fields that hold their default, so the
 * two must keep matching conditions. The name lives in one Object field that switches between
 * String and i_2 form as the getters are called.
 */
package app.rtm.grpc;

import com.google.protobuf.d1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.l_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import com.google.protobuf.t1_2;
import com.google.protobuf.v_2;

import java.io.IOException;

public final class ClientHello extends
        h0_2 implements
        i1_2 {
  // Use ClientHello.newBuilder() to construct.
  private ClientHello(h0_2.b_2 builder) {
    super(builder);
  }
  /**
   * Default-state constructor: empty name and version 0. It is only called by the static
   * DEFAULT_INSTANCE block and as the first step of the parsing constructor.
   */
  private ClientHello() {
    name_ = "";
    version_ = 0;
  }

  @Override
  public final n2_2
  getUnknownFields() {
    return n2_2.c();
  }
  /**
   * Reads tag/value pairs until tag 0, or until input.Q returns false for an unlisted tag. Each
   * tag is (field << 3) | wire type, so 10 is field 1 with type 2 (length-delimited) and 16 is
   * field 2 with type 0 (varint). A field seen twice keeps its last value, because each case
   * overwrites.
   */
  private ClientHello(
      com.google.protobuf.j_2 input,
      v_2 extensionRegistry)
      throws k0_2 {
    this();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.L();
        // Case order has no effect on matching in a Java switch, so default catches only tags
        // other than 0, 10 and 16 even though it is listed first.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!input.Q(tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            name_ = input.K();
            break;
          }
          case 16: {

            version_ = input.z();
            break;
          }
        }
      }
    } catch (k0_2 e) {
      // Both failure paths leave as k0_2, the IOException one after wrapping. Each passes the
      // partly filled message to k before throwing.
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
    return ProtoDescriptors.tokenFieldAccessor
        .d(
            ClientHello.class,
            ClientHelloBuilder.class);
  }

  /**
   * Cache for isInitialized: -1 means unknown, 0 false, 1 true. No field is required, so the first
   * call stores 1 and every call returns true.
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
    // A field equal to its default (empty name, version 0) is left out. A parser then sees no tag
    // for it and keeps the default, so the round trip gives the same values.
    if (!getNameBytes().isEmpty()) {
      h0_2.writeString(output, 1, name_);
    }
    if (version_ != 0) {
      output.E0(2, version_);
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call and the cached size afterwards. Each condition below
    // must mirror writeTo, or the reported size would not match the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getNameBytes().isEmpty()) {
      size += h0_2.computeStringSize(1, name_);
    }
    if (version_ != 0) {
      size += l_2
        .x(2, version_);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of another class go to the superclass comparison instead of being answered false
    // here.
    if (!(obj instanceof ClientHello)) {
      return super.equals(obj);
    }
    ClientHello other =  (ClientHello) obj;

    if (!getName()
        .equals(other.getName())) return false;
    if (getVersion()
        != other.getVersion()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed, so a message whose mixed hash comes out as 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field adds its number and then its value, using different prime multipliers. The
    // descriptor is mixed in first and unknownFields last.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    hash = (37 * hash) + VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getVersion();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ClientHello getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared empty message. toBuilder and mergeFromHello recognise it by identity to skip copying.
   */
  private static final ClientHello DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ClientHello();
  }

  /**
   * Mutable holder for the two field values while a message is assembled. Every setter and merge
   * calls onChanged, and buildPartial copies the current values into a new ClientHello.
   */
  public static final class ClientHelloBuilder  extends
      h0_2.b_2 implements
      i1_2 {
    @Override
    protected h0_2.f_2
        internalGetFieldAccessorTable() {
      return ProtoDescriptors.tokenFieldAccessor
          .d(
              ClientHello.class,
              ClientHelloBuilder.class);
    }

    // Construct using ClientHello.newBuilder()
    private ClientHelloBuilder() {
      maybeForceBuilderInitialization();
    }

    private ClientHelloBuilder(
        h0_2.c_2 parent) {
      super(parent);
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
      return ProtoDescriptors.tokenDescriptor;
    }

    @Override
    public ClientHello getDefaultInstanceForType() {
      return ClientHello.getDefaultInstance();
    }

    /**
     * ClientHello.isInitialized always returns true here, so build never throws for missing
     * fields.
     */
    @Override
    public ClientHello build() {
      ClientHello result = buildPartial();
      if (!result.isInitialized()) {
        throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ClientHello buildPartial() {
      ClientHello result = new ClientHello(this);
      result.name_ = name_;
      result.version_ = version_;
      onBuilt();
      return result;
    }

    @Override
    public ClientHelloBuilder clone() {
      return (ClientHelloBuilder) super.clone();
    }
    @Override
    public ClientHelloBuilder setField(
        o_2.g_2 field,
        Object value) {
      return (ClientHelloBuilder) super.setField(field, value);
    }
    @Override
    public ClientHelloBuilder addRepeatedField(
        o_2.g_2 field,
        Object value) {
      return (ClientHelloBuilder) super.addRepeatedField(field, value);
    }
    @Override
    public ClientHelloBuilder mergeFrom(d1_2 other) {
      // A ClientHello is merged field by field. Any other message type goes to the superclass
      // merge.
      if (other instanceof ClientHello) {
        return mergeFromHello((ClientHello)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Copies only fields that are set in other: a non-empty name or a non-zero version overwrites
     * the builder, while defaults leave it alone. For example, a builder holding version 3 merged
     * with a message of version 0 keeps 3, so a merge can never reset a field to its default.
     */
    public ClientHelloBuilder mergeFromHello(ClientHello other) {
      if (other == ClientHello.getDefaultInstance()) return this;
      if (!other.getName().isEmpty()) {
        name_ = other.name_;
        onChanged();
      }
      if (other.getVersion() != 0) {
        setVersion(other.getVersion());
      }
      this.onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message first and merges it afterwards. On failure, the message taken from
     * e.a() is still merged in the finally block before the exception from e.n() leaves. Fields
     * read before the error therefore remain in the builder.
     */
    @Override
    public ClientHelloBuilder mergeFrom(
        com.google.protobuf.j_2 input,
        v_2 extensionRegistry)
        {
      ClientHello parsedMessage = null;
      try {
        parsedMessage = (ClientHello) PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (k0_2 e) {
        parsedMessage = (ClientHello) e.a();
        throw sneakyThrow(e.n());
      } finally {
        if (parsedMessage != null) {
          mergeFromHello(parsedMessage);
        }
      }
      return this;
    }

    private Object name_ = "";
    public ClientHelloBuilder setName(String value) {
      // getClass throws NullPointerException on a null value, so a null name is rejected before
      // name_ changes.
      value.getClass();

      name_ = value;
      onChanged();
      return this;
    }

    private int version_ ;
    public ClientHelloBuilder setVersion(int value) {

      version_ = value;
      onChanged();
      return this;
    }

    @Override
    public final ClientHelloBuilder setUnknownFields(
        final n2_2 unknownFields) {
      return this;
    }

    @Override
    public final ClientHelloBuilder mergeUnknownFields(
        final n2_2 unknownFields) {
      return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, and callers infer T as an unchecked type, so the
      // compiler accepts the throw. The RuntimeException return type only lets call sites write
      // throw sneakyThrow(...).
      throw (T) thrown;
    }

  }

  /**
   * Stateless parser shared by getParserForType and the builder's stream merge. parsePartialFrom
   * hands the input straight to the parsing constructor, so errors surface as that constructor's
   * k0_2.
   */
  private static final t1_2
      PARSER = new com.google.protobuf.c_2() {
    @Override
    public ClientHello parsePartialFrom(
        com.google.protobuf.j_2 input,
        v_2 extensionRegistry)
        throws k0_2 {
      return new ClientHello(input, extensionRegistry);
    }
  };

  @Override
  public t1_2 getParserForType() {
    return PARSER;
  }

  @Override
  public ClientHello getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static ClientHelloBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public ClientHelloBuilder newBuilderForType() {
    return newBuilder();
  }
  @Override
  public ClientHelloBuilder toBuilder() {
    // The default instance gets a fresh builder directly. Any other message is copied in through
    // mergeFromHello, which carries only its non-default fields.
    return this == DEFAULT_INSTANCE
        ? new ClientHelloBuilder() : new ClientHelloBuilder().mergeFromHello(this);
  }

  @Override
  protected ClientHelloBuilder newBuilderForType(
      h0_2
              .c_2
          parent) {
    ClientHelloBuilder builder = new ClientHelloBuilder(parent);

    return builder;
  }

/**
 * Holds either a String or an i_2. Each getter replaces it with the form that getter returns, so
 * repeated calls to the same getter skip the conversion. volatile makes that replacement visible
 * to other threads.
 */
private volatile Object name_;
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.i_2 bs = 
              (com.google.protobuf.i_2) ref;
      String s = bs.L();
      name_ = s;
      return s;
    }
  }
  /**
   * writeTo and getSerializedSize call this, so after serialising, name_ holds the i_2 form and
   * the next getName converts it back to a String.
   */
  public com.google.protobuf.i_2
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.i_2 b = 
          com.google.protobuf.i_2.r(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.i_2) ref;
    }
  }

  public static final int VERSION_FIELD_NUMBER = 2;
private int version_;
  public int getVersion() {
    return version_;
  }

  /**
   * Field numbers mixed into hashCode. They must agree with the numbers passed in writeTo and
   * getSerializedSize and with the tags the parsing constructor reads.
   */
  public static final int NAME_FIELD_NUMBER = 1;
}
