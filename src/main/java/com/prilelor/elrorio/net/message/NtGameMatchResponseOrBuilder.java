/*
 * Gives read access to a match reply, shared by the message and its builder. The reply carries a
 * state code with its message text, a wait time, a room id and the game id. The string fields also
 * come as raw bytes, and the reflection methods reach every field by descriptor.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameMatchResponseOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract int getState();
  
  public abstract String getMessage();
  
  public abstract com.google.protobuf.ByteString getMessageBytes();
  
  public abstract int getWaitTime();
  
  public abstract String getRoomId();
  
  /**
   * Same room id as getRoomId as UTF-8 bytes; compare or forward these bytes to avoid decoding the
   * string.
   */
  public abstract com.google.protobuf.ByteString getRoomIdBytes();
  
  public abstract int getGameId();
  
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract com.google.protobuf.Message getDefaultInstanceForType();
  
  @Override
  public abstract com.google.protobuf.Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  /**
   * Joins the names from findInitializationErrors into one readable string, for logs when a reply
   * fails the isInitialized check.
   */
  public abstract String getInitializationErrorString();
  
  public abstract com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  @Override
  public abstract com.google.protobuf.UnknownFieldSet getUnknownFields();
  
  /**
   * For a singular field, tells whether it holds a value; for a repeated field the library throws
   * IllegalArgumentException, so use getRepeatedFieldCount instead.
   */
  @Override
  public abstract boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  @Override
  public abstract boolean isInitialized();
}
