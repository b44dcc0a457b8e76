/*
 * Gives read access to a gift list request: an enum type field and a param string. The type can be
 * read as its raw wire number or mapped to the nested Type enum. Both fields are also reachable by
 * descriptor through the reflection methods.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGetGiftListRequestOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  /**
   * Returns the raw enum number as sent, and keeps numbers the local Type enum has no constant
   * for.
   */
  public abstract int getTypeValue();
  
  /**
   * Maps the stored number to a Type constant; use getTypeValue when the exact number must be
   * kept.
   */
  public abstract NtGetGiftListRequest.Type getType();
  
  public abstract String getParam();
  
  /**
   * Same param as getParam as UTF-8 bytes.
   */
  public abstract com.google.protobuf.ByteString getParamBytes();
  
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
