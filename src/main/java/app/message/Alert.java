/*
 * Holds an immutable protocol buffer message with eight fields (title, timestamp, message, level,
 * target, source, details and tag, numbered 1 to 8) and converts it to and from the wire format.
 * PARSER runs the stream constructor, which fills fields by tag and skips unrecognised ones, so
 * getUnknownFields reports an empty set. writeTo and getSerializedSize emit only non-default
 * values in field order, and equals and hashCode compare the same fields. The nested Builder
 * collects values and merges other Alerts field by field; buildPartial copies its state into a new
 * Alert, and toBuilder or newBuilder seed a builder from an existing or the default instance.
 */
package app.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.e2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i1_2;

import java.io.IOException;

public final class Alert extends h0_2
  implements i1_2
{
  private long timestamp;
  private int levelValue;
  private StringMessage source2;
  private Interval details2;
  /**
   * Each of these string fields holds either a String or a ByteString, and the getters swap the
   * stored form in place; volatile makes a swap made on one thread visible to others.
   */
  private volatile Object tag2;
  private volatile Object title;
  private volatile Object message;
  private DataRecord target;
  /**
   * Uses -1 for not yet computed, 1 for initialized and 0 for not initialized; isInitialized is
   * the only place that reads or sets it.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Has every field at its default, and toBuilder treats it specially by handing out a fresh
   * Builder instead of merging it.
   */
  private static final Alert DEFAULT_INSTANCE = new Alert();
  /**
   * Parsing goes through the private stream constructor, so a parse failure can still yield a
   * partially filled Alert through setUnfinishedMessage.
   */
  private static final Parser<Alert> PARSER = new AbstractParser<Alert>()
  {
    public Alert parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new Alert(input, extensionRegistry);
    }
  };

  private Alert(h0_2.b_2<?> builder) {
    super(builder);
  }
  private Alert() {
    this.title = "";
    this.timestamp = 0L; this.message = "";
    this.levelValue = 0;
    this.tag2 = "";
  }

  /**
   * Unrecognised tags are skipped while parsing and the builder's unknown-field setters do
   * nothing, so no unknown fields are ever stored.
   */
  public final UnknownFieldSet getUnknownFields() {
    return UnknownFieldSet.getDefaultInstance();
  }

  // Reads fields until the end of input or a tag that cannot be skipped.
  private Alert(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Starts from the no-argument constructor so any field absent from the input keeps its empty
    // or zero default.
    this();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.L();
        // Cases follow the protobuf tag rule (field number shifted left by 3, OR'd with the wire
        // type). For example, 10 is field 1 with wire type 2 (length-delimited), 16 is field 2
        // with wire type 0 (varint), and 42 is field 5 with wire type 2.
        switch (tag) {
        case 0:
          done = true;
          break;
        default:
          // skipField returns false on an end-group tag, which ends this message just as a 0 tag
          // does.
          if (input.skipField(tag)) break;
          done = true;
          break;
        case 10:
          this.title = input.K();
          break;
        case 16:
          this.timestamp = input.A();
          break;
        case 26:
          this.message = input.K();
          break;
        case 32:
          this.levelValue = input.u();
          break;
        // If field 5 appears more than once, the later copy is merged into the earlier one through
        // a builder rather than replacing it, as protobuf requires for repeated occurrences of a
        // singular message field.
        case 42: {
          DataRecord.Builder subBuilder = null;
          if (this.target != null) {
            subBuilder = this.target.toBuilder();
          }
          this.target = 
            ((DataRecord)input.readMessage(DataRecord.parser(), extensionRegistry));
          // subBuilder is non-null only when an earlier occurrence was already read, so the first
          // occurrence is stored as read.
          if (subBuilder != null) {
            subBuilder.mergeFromDataRecord(this.target);
            this.target = subBuilder.buildPartial();
          }

          break;
        }
        case 50: {
          StringMessage.StringMessageBuilder subBuilder = null;
          if (this.source2 != null) {
            subBuilder = this.source2.toBuilder();
          }
          this.source2 = 
            ((StringMessage)input.readMessage(StringMessage.parser(), extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeFromMessage(this.source2);
            this.source2 = subBuilder.buildPartial();
          }

          break;
        }
        case 58: {
          Interval.Builder subBuilder = null;
          if (this.details2 != null) {
            subBuilder = this.details2.toBuilder();
          }
          this.details2 = 
            ((Interval)input.readMessage(Interval.parser(), extensionRegistry));
          if (subBuilder != null) {
            subBuilder.mergeInterval(this.details2);
            this.details2 = subBuilder.buildPartial();
          }

          break;
        }
        // The last tag seen for a scalar or string field wins, because each occurrence overwrites
        // the field.
        case 66:
          this.tag2 = input.K();
        }
      }
    }
    catch (InvalidProtocolBufferException e) {
      // Attaching the partially built Alert lets Builder.mergeFrom keep the fields read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so callers only see InvalidProtocolBufferException, still
      // carrying the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the partially parsed Alert handed out with an
      // exception is finished in the same way.
      makeExtensionsImmutable();
    }
  }

  /**
   * Reflection-based field access for both Alert and Builder goes through the same shared table.
   */
  protected h0_2.f_2 internalGetFieldAccessorTable() {
    return ImProtoDescriptors.chatMessageReceiveFieldTable
      .ensureFieldAccessorsInitialized(Alert.class, Builder.class);
  }

  public int getLevelValue() {
    return this.levelValue;
  }

  /**
   * Never returns null: an absent source reads as the default StringMessage, and hasSource tells
   * the two cases apart.
   */
  public StringMessage getSource() {
    return this.source2 == null ? StringMessage.getDefaultInstance() : this.source2;
  }

  // String fields hold either a String or ByteString; each getter caches the form it returns.
  public String getTag() {
    Object ref = this.tag2;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.tag2 = s;
    return s;
  }

  /**
   * Turns a stored String into UTF-8 bytes once and caches them. For example, "hé" becomes 3
   * bytes, because é takes 2 bytes in UTF-8. A later getTag converts the bytes back and caches the
   * String again.
   */
  public ByteString getTagBytes() {
    Object ref = this.tag2;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.tag2 = b;
      return b;
    }
    return (ByteString)ref;
  }

  public String getTitle()
  {
    Object ref = this.title;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.title = s;
    return s;
  }

  public ByteString getTitleBytes() {
    Object ref = this.title;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.title = b;
      return b;
    }
    return (ByteString)ref;
  }

  public Interval getDetails() {
    return this.details2 == null ? Interval.getDefaultInstance() : this.details2;
  }

  public String getMessage() {
    Object ref = this.message;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.message = s;
    return s;
  }

  public ByteString getMessageBytes() {
    Object ref = this.message;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.message = b;
      return b;
    }
    return (ByteString)ref;
  }

  public boolean hasTarget() {
    return this.target != null;
  }

  public boolean hasSource() {
    return this.source2 != null;
  }

  public boolean hasDetails() {
    return this.details2 != null;
  }

  /**
   * The memoized byte means the check runs once per instance.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No fields are checked, so the first call records 1 and returns true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields are written in ascending number order. Strings go out only when non-empty, the
   * timestamp only when non-zero, and the level only when it differs from Level.NONE's number, so
   * a default field takes no bytes.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Calling getTitleBytes converts and caches the bytes in the field before writeString reads
    // it, so the UTF-8 encoding is done once.
    if (!getTitleBytes().isEmpty()) {
      h0_2.writeString(output, 1, this.title);
    }
    if (this.timestamp != 0L) {
      output.G0(2, this.timestamp);
    }
    if (!getMessageBytes().isEmpty()) {
      h0_2.writeString(output, 3, this.message);
    }
    if (this.levelValue != Level.NONE.getNumber()) {
      output.u0(4, this.levelValue);
    }
    // A sub-message is written whenever it is present, even when it equals its default instance;
    // only null is skipped.
    if (this.target != null) {
      output.I0(5, getTarget());
    }
    if (this.source2 != null) {
      output.I0(6, getSource());
    }
    if (this.details2 != null) {
      output.I0(7, getDetails());
    }
    if (!getTagBytes().isEmpty()) {
      h0_2.writeString(output, 8, this.tag2);
    }
  }

  public int getSerializedSize()
  {
    // The skip rules here must match writeTo, or the size reported for a sub-message or length
    // prefix would disagree with the bytes actually written.
    int size = this.memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getTitleBytes().isEmpty()) {
      size += h0_2.computeStringSize(1, this.title);
    }
    if (this.timestamp != 0L) {
      size += CodedOutputStream.z(2, this.timestamp);
    }
    if (!getMessageBytes().isEmpty()) {
      size += h0_2.computeStringSize(3, this.message);
    }
    if (this.levelValue != Level.NONE.getNumber()) {
      size += CodedOutputStream.l(4, this.levelValue);
    }
    if (this.target != null) {
      size += CodedOutputStream.G(5, getTarget());
    }
    if (this.source2 != null) {
      size += CodedOutputStream.G(6, getSource());
    }
    if (this.details2 != null) {
      size += CodedOutputStream.G(7, getDetails());
    }
    if (!getTagBytes().isEmpty()) {
      size += h0_2.computeStringSize(8, this.tag2);
    }
    this.memoizedSize = size;
    return size;
  }

  /**
   * Strings are compared through their getters, so a String and a ByteString holding the same
   * UTF-8 text are equal.
   */
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Alert)) {
      // An object that is not an Alert is handed to the superclass comparison rather than rejected
      // here.
      return super.equals(obj);
    }
    Alert other = (Alert)obj;

    boolean result = true;
    result = (result) && (getTitle().equals(other.getTitle()));
    result = (result) && (getTimestamp() == other.getTimestamp());
    result = (result) && (getMessage().equals(other.getMessage()));
    result = (result) && (this.levelValue == other.levelValue);
    // Presence is compared first, so an unset target and an explicitly set default DataRecord are
    // unequal.
    result = (result) && (hasTarget() == other.hasTarget());
    if (hasTarget())
      result = (result) && (getTarget().equals(other.getTarget()));
    result = (result) && (hasSource() == other.hasSource());
    if (hasSource()) {
      result = (result) && (getSource().equals(other.getSource()));
    }
    result = (result) && (hasDetails() == other.hasDetails());
    if (hasDetails())
      result = (result) && (getDetails().equals(other.getDetails()));
    result = (result) && (getTag().equals(other.getTag()));
    return result;
  }

  public int hashCode()
  {
    // A hash of 0 is treated as not yet computed, so a message whose hash really is 0 recomputes
    // it on every call.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    }
    // Each field mixes in its number times 37 and then its value times 53. Sub-messages contribute
    // only when present, which keeps hashCode consistent with equals.
    int hash = 779 + getDescriptorForType().hashCode();
    hash = hash * 37 + 1;
    hash = hash * 53 + getTitle().hashCode();
    hash = hash * 37 + 2;
    hash = hash * 53 + Internal.hashLong(getTimestamp());
    hash = hash * 37 + 3;
    hash = hash * 53 + getMessage().hashCode();
    hash = hash * 37 + 4;
    hash = hash * 53 + this.levelValue;
    if (hasTarget()) {
      hash = hash * 37 + 5;
      hash = hash * 53 + getTarget().hashCode();
    }
    if (hasSource()) {
      hash = hash * 37 + 6;
      hash = hash * 53 + getSource().hashCode();
    }
    if (hasDetails()) {
      hash = hash * 37 + 7;
      hash = hash * 53 + getDetails().hashCode();
    }
    hash = hash * 37 + 8;
    hash = hash * 53 + getTag().hashCode();
    hash = hash * 29 + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public Builder newBuilderForType() {
    return newBuilder();
  }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so a plain new Builder is returned for
    // it.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeAlert(this);
  }

  /**
   * The parent is passed to the Builder for nested-builder bookkeeping in the superclass.
   */
  protected Builder newBuilderForType(h0_2.c_2 parent)
  {
    Builder builder = new Builder(parent);
    return builder;
  }
  public static Alert getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public Parser<Alert> getParserForType()
  {
    return PARSER;
  }

  public Alert getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  public Alert getSelfInstance() {
    return DEFAULT_INSTANCE;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public DataRecord getTarget() {
    return this.target == null ? DataRecord.getDefaultInstance() : this.target;
  }

  /**
   * Mirrors Alert's fields in mutable form. For target, source and details it keeps both a plain
   * value and an optional field builder, and whichever field builder is non-null takes precedence
   * in buildPartial.
   */
  public static final class Builder extends h0_2.b_2
    implements i1_2
  {
    private long timestamp;
    private int levelValue;
    private Interval details;
    private Object tag;
    private Object title;
    private Object message;
    private DataRecord target;
    private e2_2 targetFieldBuilder;
    private StringMessage source;
    private e2_2 sourceFieldBuilder;
    private e2_2 detailsFieldBuilder;

    public final boolean isInitialized() { return true;
    }

    protected h0_2.f_2 internalGetFieldAccessorTable() {
      return ImProtoDescriptors.chatMessageReceiveFieldTable
        .ensureFieldAccessorsInitialized(Alert.class, Builder.class);
    }

    private void maybeForceBuilderInitialization()
    {
      if (h0_2.alwaysUseFieldBuilders);
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
      return ImProtoDescriptors.chatMessageReceiveDescriptor;
    }

    public Alert getDefaultInstanceForType() {
      return Alert.getDefaultInstance();
    }

    /**
     * Differs from buildPartial only by the isInitialized check before returning.
     */
    public Alert build() {
      Alert result = buildPartial();
      if (!result.isInitialized()) {
        throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(result);
      }
      return result;
    }

    public Alert buildPartial()
    {
      // The Builder's stored string forms (String or ByteString) are handed over unchanged, so no
      // encoding happens when building.
      Alert result = new Alert(this);
      result.title = this.title;
      result.timestamp = this.timestamp;
      result.message = this.message;
      result.levelValue = this.levelValue;
      // When a nested field builder exists, the result's field comes from it instead of the plain
      // field.
      if (this.targetFieldBuilder == null) {
        result.target = this.target;
      }
      else result.target = ((DataRecord)this.targetFieldBuilder.b());

      if (this.sourceFieldBuilder == null) {
        result.source2 = this.source;
      }
      else result.source2 = ((StringMessage)this.sourceFieldBuilder.b());

      if (this.detailsFieldBuilder == null) {
        result.details2 = this.details;
      }
      else result.details2 = ((Interval)this.detailsFieldBuilder.b());

      result.tag2 = this.tag;
      onBuilt();
      return result;
    }

    public Builder clone()
    {
      return (Builder)super.clone();
    }
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder)super.setField(field, value);
    }
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder)super.addRepeatedField(field, value);
    }
    /**
     * Both unknown-field methods ignore their argument, matching Alert, which stores no unknown
     * fields.
     */
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return this;
    }

    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
    {
      return this;
    }

    /**
     * Only another Alert takes the typed merge path; any other message goes through the
     * superclass's generic merge.
     */
    public Builder mergeFrom(Message other)
    {
      if ((other instanceof Alert))
        return mergeAlert((Alert)other);
      super.mergeFrom(other);
      return this;
    }

    public Builder mergeAlert(Alert other)
    {
      // Merging the default instance is skipped outright, since every field in it is a default.
      if (other == Alert.getDefaultInstance()) return this;
      // Only non-default values overwrite, so merging an Alert with an empty title into a builder
      // holding "a" keeps "a". The raw field is copied, so the stored String or ByteString form
      // carries over as is.
      if (!other.getTitle().isEmpty()) {
        this.title = other.title;
        onChanged();
      }
      if (other.getTimestamp() != 0L) setTimestamp(other.getTimestamp());
      if (!other.getMessage().isEmpty()) {
        this.message = other.message;
        onChanged();
      }
      // A level of 0 is treated as unset here and does not replace the builder's level.
      if (other.levelValue != 0) {
        setLevelValue(other.getLevelValue());
      }
      // Present sub-messages are merged into the builder's existing value rather than replacing
      // it.
      if (other.hasTarget()) {
        mergeTarget(other.getTarget());
      }
      if (other.hasSource()) {
        mergeSource(other.getSource());
      }
      if (other.hasDetails()) {
        mergeDetails(other.getDetails());
      }
      if (!other.getTag().isEmpty()) {
        this.tag = other.tag2;
        onChanged();
      }
      onChanged();
      return this;
    }

    // Merges whatever was parsed, even when parsing fails part way.
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      Alert parsedMessage = null;
      try {
        parsedMessage = (Alert)Alert.PARSER.parsePartialFrom(input, extensionRegistry);
      }
      catch (InvalidProtocolBufferException e) {
        // Keeps whatever the failed parse produced so the finally block can still merge it before
        // the exception leaves.
        parsedMessage = (Alert)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Runs after both success and failure, so the builder always keeps the fields read before
        // any error.
        if (parsedMessage != null) {
          mergeAlert(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Accepts any int, including numbers with no matching Level constant; setLevel only stores
     * numbers that come from a Level.
     */
    public Builder setLevelValue(int value) {
      this.levelValue = value;
      onChanged();
      return this;
    }

    public Builder setLevel(Level value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.levelValue = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * With no field builder, an existing source is copied, merged with value and rebuilt
     * partially, while an unset source simply takes value; with a field builder, the value is
     * passed to sourceFieldBuilder instead.
     */
    public Builder mergeSource(StringMessage value) {
      if (this.sourceFieldBuilder == null) {
        if (this.source != null)
          this.source = StringMessage.newBuilderFrom(this.source).mergeFromMessage(value).buildPartial();
        else {
          this.source = value;
        }
        onChanged();
      } else {
        this.sourceFieldBuilder.g(value);
      }
      return this;
    }

    /**
     * Null is rejected up front so the string fields only ever hold a String or a ByteString,
     * which the getters rely on.
     */
    public Builder setTag(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.tag = value;
      onChanged();
      return this;
    }

    public Builder setTitle(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.title = value;
      onChanged();
      return this;
    }

    public Builder setTimestamp(long value) {
      this.timestamp = value;
      onChanged();
      return this;
    }

    /**
     * Follows the same merge-or-take rule as mergeSource, applied to details and
     * detailsFieldBuilder.
     */
    public Builder mergeDetails(Interval value) {
      if (this.detailsFieldBuilder == null) {
        if (this.details != null)
          this.details = Interval.newBuilderFrom(this.details).mergeInterval(value).buildPartial();
        else {
          this.details = value;
        }
        onChanged();
      } else {
        this.detailsFieldBuilder.g(value);
      }
      return this;
    }

    public Builder setMessage(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.message = value;
      onChanged();
      return this;
    }

    /**
     * Null is rejected only on the plain path; when targetFieldBuilder exists, the value is handed
     * to it without this check.
     */
    public Builder setTarget(DataRecord value) {
      if (this.targetFieldBuilder == null) {
        if (value == null) throw new NullPointerException();
        this.target = value;
        onChanged();
      } else {
        this.targetFieldBuilder.i(value);
      }return this;
    }

    /**
     * Unlike setTarget, an existing target is combined field by field with value instead of being
     * replaced.
     */
    public Builder mergeTarget(DataRecord value) {
      if (this.targetFieldBuilder == null) {
        if (this.target != null)
          this.target = DataRecord.newBuilderFrom(this.target).mergeFromDataRecord(value).buildPartial();
        else {
          this.target = value;
        }
        onChanged();
      } else {
        this.targetFieldBuilder.g(value);
      }
      return this;
    }

    /**
     * Starts from the same defaults as Alert's no-argument constructor: empty strings, level 0,
     * timestamp 0 and no sub-messages.
     */
    private Builder(h0_2.c_2 parent) {
      super(parent);
      this.title = "";
      this.message = "";
      this.levelValue = 0;
      this.target = null;
      this.source = null;
      this.details = null;
      this.tag = "";

      maybeForceBuilderInitialization();
    }
    private Builder() {
      this.title = "";
      this.message = "";
      this.levelValue = 0;
      this.target = null;
      this.source = null;
      this.details = null;
      this.tag = "";

      maybeForceBuilderInitialization();
    }
  }
}
