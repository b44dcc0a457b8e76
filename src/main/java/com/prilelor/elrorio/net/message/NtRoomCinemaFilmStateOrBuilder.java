/*
 * Read-only access, shared by the NtRoomCinemaFilmState message and its builder, to an admin flag
 * and a nested RmRoomCinemaFilmState. The nested state has hasRmState() to show presence. The
 * admin flag has no has-method, so an unset flag reads false.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomCinemaFilmStateOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract boolean getAdmin();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * When hasRmState() is false, this returns the RmRoomCinemaFilmState default instance rather
   * than null. Check hasRmState() first to tell unset from empty.
   */
  public abstract RmRoomCinemaFilmState getRmState();
  
  /**
   * On a builder this can return the nested state builder, so changes made through it show up in
   * later reads.
   */
  public abstract RmRoomCinemaFilmStateOrBuilder getRmStateOrBuilder();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean hasRmState();
  
  public abstract boolean isInitialized();
}
