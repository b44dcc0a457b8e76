/*
 * Read-only access, shared by the NtRoomAcInfo message and its builder, to an entry with string
 * fields (action, activity id, cover, desc, name, theme), a long begin date, an int duration, a
 * repeated string list of guests, a subscribed flag and a long subscription count. The guests list
 * is readable whole, by index, as a count or as raw bytes per entry. No has-methods are declared,
 * so this interface cannot tell an unset scalar from its default.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomAcInfoOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract String getAction();
  
  public abstract ByteString getActionBytes();
  
  public abstract String getActivityId();
  
  public abstract ByteString getActivityIdBytes();
  
  public abstract Map getAllFields();
  
  /**
   * A long value. Its unit is not fixed by this interface.
   */
  public abstract long getBeginDate();
  
  public abstract String getCover();
  
  public abstract ByteString getCoverBytes();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract String getDesc();
  
  public abstract ByteString getDescBytes();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract int getDuration();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  /**
   * The index must be in 0 to getGuestsCount() minus 1. For example, with three guests, index 3
   * throws IndexOutOfBoundsException.
   */
  public abstract String getGuests(int index);
  
  /**
   * Returns the undecoded bytes of the same entry that getGuests returns for that index.
   */
  public abstract ByteString getGuestsBytes(int index);
  
  public abstract int getGuestsCount();
  
  /**
   * Returns a read-only list of all guests in stored order. Duplicate names are kept as separate
   * entries.
   */
  public abstract List<String> getGuestsList();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * No hasSubscribed method exists, so a flag that was never set and an explicit false read the
   * same.
   */
  public abstract boolean getSubscribed();
  
  /**
   * A long count that is stored separately from getSubscribed. Nothing in this interface keeps the
   * two consistent.
   */
  public abstract long getSubscriptionCount();
  
  public abstract String getTheme();
  
  public abstract ByteString getThemeBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
