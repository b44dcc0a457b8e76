/*
 * Defines a message with one int field and seven string fields, plus its Builder. Bytes enter
 * through PARSER, which runs the private parsing constructor. Values can also be set or merged on
 * a Builder and copied into a new message by buildPartial. writeTo and getSerializedSize turn the
 * message back into bytes under field numbers 1 to 8, leaving out any field that holds 0 or an
 * empty string. Each string field holds either a String or an i_2, and its getters convert between
 * the two and cache the result. The shared DEFAULT_INSTANCE, with every field at 0 or "", is where
 * all builders start.
 */
package app.message;

import com.google.protobuf.a_2;
import com.google.protobuf.d1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import com.google.protobuf.t1_2;

public final class AppInfo2 extends h0_2
    implements
    i1_2 {

  /**
   * Built by the no-arg constructor, so every field is 0 or "". toBuilder and mergeAppInfo compare
   * against it by identity.
   */
  private static final AppInfo2 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new AppInfo2();
  }

  /**
   * One shared parser; each parsePartialFrom call runs the parsing constructor and returns a new
   * message.
   */
  private static final t1_2
      PARSER = new com.google.protobuf.c_2() {
    @Override
    public AppInfo2 parsePartialFrom(
            com.google.protobuf.j_2 input,
            com.google.protobuf.v_2 extensionRegistry)
            throws k0_2 {
      return new AppInfo2(input, extensionRegistry);
    }
  };

  public static t1_2 parser() {
    return PARSER;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(AppInfo2 prototype) {
    // toBuilder on the default instance gives an empty Builder, so the result holds exactly the
    // non-default values of prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeAppInfo(prototype);
  }

  public static AppInfo2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so a fresh Builder is returned directly
    // for it.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeAppInfo(this);
  }

  public static final class Builder extends
      h0_2.b_2 implements
      i1_2 {

    @Override
    protected h0_2.f_2
        internalGetFieldAccessorTable() {
      return EventProto.clientInfoFieldTable
              .d(AppInfo2.class, Builder.class);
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
      if (com.google.protobuf.h0_2.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public o_2.b_2
        getDescriptorForType() {
      return EventProto.clientInfoDescriptor;
    }

    @Override
    public AppInfo2 getDefaultInstanceForType() {
      return AppInfo2.getDefaultInstance();
    }

    @Override
    public AppInfo2 build() {
      // buildPartial does the copy; the check runs on the finished message and throws instead of
      // returning it.
      AppInfo2 result = buildPartial();
      if (!result.isInitialized()) {
        throw a_2.a_3.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AppInfo2 buildPartial() {
      // Fields are copied as references, so the message shares each String or i_2 object the
      // builder held. Later setter calls replace the builder's reference and leave this message
      // unchanged.
      AppInfo2 result = new AppInfo2(this);
      result.appVersion_ = appVersion_;
      result.deviceId_ = deviceId_;
      result.osVersion_ = osVersion_;
      result.platform_ = platform_;
      result.lang_ = lang_;
      result.packageName_ = packageName_;
      result.appChannel_ = appChannel_;
      result.userId_ = userId_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    @Override
    public Builder setField(
        o_2.g_2 field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder addRepeatedField(
        o_2.g_2 field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(d1_2 other) {
      // An AppInfo2 goes through the typed merge below; any other message goes to the superclass
      // merge.
      if (other instanceof AppInfo2) {
        return mergeAppInfo((AppInfo2)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeAppInfo(AppInfo2 other) {
      // Checked by identity, so it returns early without calling onChanged. An equal but separate
      // empty instance still goes through every check.
      if (other == AppInfo2.getDefaultInstance()) return this;
      // Only non-default values overwrite. For example, if the builder holds lang "en" and other
      // has lang "", "en" is kept; an appVersion of 0 in other never clears a set version.
      if (other.getAppVersion() != 0) {
        setAppVersion(other.getAppVersion());
      }
      if (!other.getDeviceId().isEmpty()) {
        // The stored object is taken as is, String or i_2, with no conversion; the getter call
        // above may already have turned it into a String.
        deviceId_ = other.deviceId_;
        onChanged();
      }
      if (!other.getOsVersion().isEmpty()) {
        osVersion_ = other.osVersion_;
        onChanged();
      }
      if (!other.getPlatform().isEmpty()) {
        platform_ = other.platform_;
        onChanged();
      }
      if (!other.getLang().isEmpty()) {
        lang_ = other.lang_;
        onChanged();
      }
      if (!other.getPackage().isEmpty()) {
        packageName_ = other.packageName_;
        onChanged();
      }
      if (!other.getAppChannel().isEmpty()) {
        appChannel_ = other.appChannel_;
        onChanged();
      }
      if (!other.getUserId().isEmpty()) {
        userId_ = other.userId_;
        onChanged();
      }
      // Runs once at the end even when no field was copied.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.j_2 input,
        com.google.protobuf.v_2 extensionRegistry)
        throws java.io.IOException {
      // Stays null if parsing throws before assigning, and the finally block skips the merge in
      // that case.
      AppInfo2 parsedMessage = null;
      try {
        parsedMessage = (AppInfo2) PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (k0_2 e) {
        // The catch assigns a message taken from the exception and rethrows. The finally block
        // still merges that message when it is non-null, before the exception leaves this method.
        parsedMessage = (AppInfo2) e.a();
        throw e.n();
      } finally {
        if (parsedMessage != null) {
          mergeAppInfo(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side copy of field 1; buildPartial transfers it to the message.
     */
    private int appVersion_ ;
    public Builder setAppVersion(int value) {

      appVersion_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder string fields start at "" to match the defaults of a new message.
     */
    private Object deviceId_ = "";

    public Builder setOsVersion(
        String value) {
      // The null check comes before the assignment, so a rejected call leaves the builder
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }

      osVersion_ = value;
      onChanged();
      return this;
    }

    private Object osVersion_ = "";

    private Object platform_ = "";

    private Object lang_ = "";

    private Object packageName_ = "";

    private Object appChannel_ = "";

    private Object userId_ = "";

    /**
     * The argument is not stored, and the builder is returned as it was.
     */
    @Override
    public final Builder setUnknownFields(
        final n2_2 unknownFields) {
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final n2_2 unknownFields) {
      return this;
    }

  }

  /**
   * An instance method, but it returns the shared static default no matter which instance it is
   * called on.
   */
  public AppInfo2 defaultInstance() {
     return DEFAULT_INSTANCE;
  }

  @Override
  public d1_2 getDefaultInstanceForType() {
    return defaultInstance();
  }

  @Override
  public t1_2 getParserForType() {
    return PARSER;
  }

  @Override
  public final n2_2 getUnknownFields() {
    return n2_2.c();
  }

  /**
   * -1 means not yet computed and 1 means initialized. The method below only ever stores 1.
   */
  private byte isInitializedState = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = isInitializedState;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    isInitializedState = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.l_2 output)
                      throws java.io.IOException {
    // Each field is written only when it differs from its default; the numbers 1 to 8 match the
    // tags read by the parsing constructor.
    if (appVersion_ != 0) {
      output.E0(1, appVersion_);
    }
    // The bytes getter is used for the emptiness test, and it caches an i_2 in the field when the
    // field held a String.
    if (!getDeviceIdBytes().isEmpty()) {
      h0_2.writeString(output, 2, deviceId_);
    }
    if (!getOsVersionBytes().isEmpty()) {
      h0_2.writeString(output, 3, osVersion_);
    }
    if (!getPlatformBytes().isEmpty()) {
      h0_2.writeString(output, 4, platform_);
    }
    if (!getLangBytes().isEmpty()) {
      h0_2.writeString(output, 5, lang_);
    }
    if (!getPackageBytes().isEmpty()) {
      h0_2.writeString(output, 6, packageName_);
    }
    if (!getAppChannelBytes().isEmpty()) {
      h0_2.writeString(output, 7, appChannel_);
    }
    if (!getUserIdBytes().isEmpty()) {
      h0_2.writeString(output, 8, userId_);
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. The value is kept after the first call, which relies on the
    // message not changing afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must stay identical to writeTo, or the size reported will not match the
    // bytes written.
    if (appVersion_ != 0) {
      size += com.google.protobuf.l_2
              .x(1, appVersion_);
    }
    if (!getDeviceIdBytes().isEmpty()) {
      size += h0_2.computeStringSize(2, deviceId_);
    }
    if (!getOsVersionBytes().isEmpty()) {
      size += h0_2.computeStringSize(3, osVersion_);
    }
    if (!getPlatformBytes().isEmpty()) {
      size += h0_2.computeStringSize(4, platform_);
    }
    if (!getLangBytes().isEmpty()) {
      size += h0_2.computeStringSize(5, lang_);
    }
    if (!getPackageBytes().isEmpty()) {
      size += h0_2.computeStringSize(6, packageName_);
    }
    if (!getAppChannelBytes().isEmpty()) {
      size += h0_2.computeStringSize(7, appChannel_);
    }
    if (!getUserIdBytes().isEmpty()) {
      size += h0_2.computeStringSize(8, userId_);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects that are not an AppInfo2 are left to the superclass comparison.
    if (!(obj instanceof AppInfo2)) {
      return super.equals(obj);
    }
    AppInfo2 other = (AppInfo2) obj;

    // The String getters are used so that a field stored as i_2 in one message and as String in
    // the other still compares equal once converted.
    if (getAppVersion()
        != other.getAppVersion()) return false;
    if (!getDeviceId()
        .equals(other.getDeviceId())) return false;
    if (!getOsVersion()
        .equals(other.getOsVersion())) return false;
    if (!getPlatform()
        .equals(other.getPlatform())) return false;
    if (!getLang()
        .equals(other.getLang())) return false;
    if (!getPackage()
        .equals(other.getPackage())) return false;
    if (!getAppChannel()
        .equals(other.getAppChannel())) return false;
    if (!getUserId()
        .equals(other.getUserId())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not computed. A hash that truly came out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Built from the same getters equals uses, so equal messages give equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    // each field mixes in its field number, then its value
    hash = (37 * hash) + 1;
    hash = (53 * hash) + getAppVersion();
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getDeviceId().hashCode();
    hash = (37 * hash) + 3;
    hash = (53 * hash) + getOsVersion().hashCode();
    hash = (37 * hash) + 4;
    hash = (53 * hash) + getPlatform().hashCode();
    hash = (37 * hash) + 5;
    hash = (53 * hash) + getLang().hashCode();
    hash = (37 * hash) + 6;
    hash = (53 * hash) + getPackage().hashCode();
    hash = (37 * hash) + 7;
    hash = (53 * hash) + getAppChannel().hashCode();
    hash = (37 * hash) + 8;
    hash = (53 * hash) + getUserId().hashCode();
    // unknownFields is declared outside this class; it is the only input not compared by equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  @Override
  protected Builder newBuilderForType(
          h0_2.c_2 parent) {
    return new Builder(parent);
  }

  @Override
  protected h0_2.f_2
  internalGetFieldAccessorTable() {
    return EventProto.clientInfoFieldTable
            .d(AppInfo2.class, Builder.class);
  }

  private int appVersion_;
  public int getAppVersion() {
    return appVersion_;
  }

  /**
   * Holds a String or an i_2. volatile makes a cached conversion written by one thread visible to
   * others; a race only repeats the conversion.
   */
  private volatile Object deviceId_;
  public String getDeviceId() {
    Object ref = deviceId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Any non-String value is cast to i_2; after conversion the String replaces it, so later
      // calls take the first branch.
      i_2 bs =
          (i_2) ref;
      String s = bs.L();
      deviceId_ = s;
      return s;
    }
  }
  public i_2
      getDeviceIdBytes() {
    Object ref = deviceId_;
    // The reverse cache: the String is converted once and the i_2 stored, so the field switches
    // representation depending on which getter ran last.
    if (ref instanceof String) {
      i_2 b = 
          i_2.r(
              (String) ref);
      deviceId_ = b;
      return b;
    } else {
      return (i_2) ref;
    }
  }

  private volatile Object osVersion_;
  public String getOsVersion() {
    Object ref = osVersion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      i_2 bs =
          (i_2) ref;
      String s = bs.L();
      osVersion_ = s;
      return s;
    }
  }
  public i_2
      getOsVersionBytes() {
    Object ref = osVersion_;
    if (ref instanceof String) {
      i_2 b = 
          i_2.r(
              (String) ref);
      osVersion_ = b;
      return b;
    } else {
      return (i_2) ref;
    }
  }

  private volatile Object platform_;
  public String getPlatform() {
    Object ref = platform_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      i_2 bs =
          (i_2) ref;
      String s = bs.L();
      platform_ = s;
      return s;
    }
  }
  public i_2
      getPlatformBytes() {
    Object ref = platform_;
    if (ref instanceof String) {
      i_2 b = 
          i_2.r(
              (String) ref);
      platform_ = b;
      return b;
    } else {
      return (i_2) ref;
    }
  }

  private volatile Object lang_;
  public String getLang() {
    Object ref = lang_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      i_2 bs =
          (i_2) ref;
      String s = bs.L();
      lang_ = s;
      return s;
    }
  }
  public i_2
      getLangBytes() {
    Object ref = lang_;
    if (ref instanceof String) {
      i_2 b = 
          i_2.r(
              (String) ref);
      lang_ = b;
      return b;
    } else {
      return (i_2) ref;
    }
  }

  private volatile Object packageName_;
  public String getPackage() {
    Object ref = packageName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      i_2 bs =
          (i_2) ref;
      String s = bs.L();
      packageName_ = s;
      return s;
    }
  }
  public i_2
      getPackageBytes() {
    Object ref = packageName_;
    if (ref instanceof String) {
      i_2 b = 
          i_2.r(
              (String) ref);
      packageName_ = b;
      return b;
    } else {
      return (i_2) ref;
    }
  }

  private volatile Object appChannel_;
  public String getAppChannel() {
    Object ref = appChannel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      i_2 bs =
          (i_2) ref;
      String s = bs.L();
      appChannel_ = s;
      return s;
    }
  }
  public i_2
      getAppChannelBytes() {
    Object ref = appChannel_;
    if (ref instanceof String) {
      i_2 b = 
          i_2.r(
              (String) ref);
      appChannel_ = b;
      return b;
    } else {
      return (i_2) ref;
    }
  }

  private volatile Object userId_;
  public String getUserId() {
    Object ref = userId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      i_2 bs =
          (i_2) ref;
      String s = bs.L();
      userId_ = s;
      return s;
    }
  }
  public i_2
      getUserIdBytes() {
    Object ref = userId_;
    if (ref instanceof String) {
      i_2 b = 
          i_2.r(
              (String) ref);
      userId_ = b;
      return b;
    } else {
      return (i_2) ref;
    }
  }

  private AppInfo2(com.google.protobuf.j_2 input, com.google.protobuf.v_2 extensionRegistry) throws k0_2 {
  // Sets every field to its default first, so fields missing from the input stay 0 or "".
  this();
   boolean done = false;
   try {
            while (!done) {
              try {
                // tag = (field number << 3) | wire type; 0 marks the end of input
                int tag = input.L();
                if (tag != 0) {
                  // Under the rule in the comment above, 8 is field 1 with wire type 0 and 18 is
                  // field 2 with wire type 2. Each later tag adds 8 for the next field, up to 66
                  // for field 8. A repeated tag overwrites the earlier value.
                  if (tag == 8) {
                    appVersion_ = input.z();

                  } else if (tag == 18) {
                    deviceId_ = input.K();

                  } else if (tag == 26) {
                    osVersion_ = input.K();

                  } else if (tag == 34) {
                    platform_ = input.K();

                  } else if (tag == 42) {
                    lang_ = input.K();

                  } else if (tag == 50) {
                    packageName_ = input.K();

                  } else if (tag == 58) {
                    appChannel_ = input.K();

                  } else if (tag == 66) {
                    userId_ = input.K();

                  } else {
                    // Any other tag is handed to Q; the loop ends when Q returns false.
                    if (!input.Q(tag)) {
                      done = true;
                    }
                  }
                } else {
                  done = true;
                }
              } catch (k0_2 e) {
                // Both catches report this partly filled message through k, so fields read before
                // the failure go with the exception.
                throw e.k(this);
              } catch (java.io.IOException e) {
                // Plain I/O failures are wrapped in k0_2, the only checked exception this
                // constructor declares.
                throw new k0_2(
                    e).k(this);
              }
            }
   } finally {
     // Runs in finally, so it happens on failure as well as on a normal end.
     makeExtensionsImmutable();
   }

  }
  private AppInfo2(h0_2.b_2 builder) {
    super(builder);
  }
  /**
   * All eight fields are set to their defaults here, and DEFAULT_INSTANCE and the parsing
   * constructor both rely on that.
   */
  private AppInfo2() {
  appVersion_ = 0;
  deviceId_ = "";
  osVersion_ = "";
  platform_ = "";
  lang_ = "";
  packageName_ = "";
  appChannel_ = "";
  userId_ = "";
  }

}
