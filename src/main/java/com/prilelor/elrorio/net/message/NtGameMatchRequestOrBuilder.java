/*
 * Gives read access to a match request's fields, and the message and its builder share it so
 * callers can read either one the same way. Typed getters cover the game id, fee, type, mode and
 * sender text. The protobuf reflection methods restated below reach the same fields by descriptor
 * instead of by name.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameMatchRequestOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract int getGameId();
  
  public abstract String getFee();
  
  /**
   * Gives the same value as getFee as UTF-8 bytes, so the fee can be copied into another message
   * without decoding it to a String.
   */
  public abstract com.google.protobuf.ByteString getFeeBytes();
  
  public abstract int getType();
  
  public abstract int getMode();
  
  public abstract String getFrom();
  
  public abstract com.google.protobuf.ByteString getFromBytes();
  
  /**
   * Names each required field that is still unset; the list is empty exactly when isInitialized
   * returns true.
   */
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract com.google.protobuf.Message getDefaultInstanceForType();
  
  @Override
  public abstract com.google.protobuf.Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  /**
   * Returns the member of the given oneof that is currently set, or null when none of its members
   * holds a value.
   */
  public abstract com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  @Override
  public abstract com.google.protobuf.UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  @Override
  public abstract boolean isInitialized();
}
