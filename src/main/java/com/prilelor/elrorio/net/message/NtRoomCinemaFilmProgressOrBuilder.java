/*
 * Read-only access, shared by the NtRoomCinemaFilmProgress message and its builder, to a playback
 * snapshot. It holds a float current position in seconds, a seeking flag, an int status and a
 * nested NtRoomCinemaFilmInfo. The nested film info is the only field with a has-method. The
 * float, flag and status read their defaults when unset. No string fields are present.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomCinemaFilmProgressOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  /**
   * A float, so very long positions lose fractional precision.
   */
  public abstract float getCurrentSeconds();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  /**
   * When hasFilmInfo() is false, this returns the NtRoomCinemaFilmInfo default instance, whose
   * fields all read as defaults, rather than null.
   */
  public abstract NtRoomCinemaFilmInfo getFilmInfo();
  
  public abstract NtRoomCinemaFilmInfoOrBuilder getFilmInfoOrBuilder();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract boolean getSeeking();
  
  /**
   * An int whose meaning per value is not defined by this interface.
   */
  public abstract int getStatus();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasFilmInfo();
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
