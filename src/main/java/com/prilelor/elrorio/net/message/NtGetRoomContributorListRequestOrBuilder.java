/*
 * Gives read access to a room contributor list request: a page number and an enum type. The type
 * comes as its raw number or as the nested Type enum. The reflection methods reach both fields by
 * descriptor.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGetRoomContributorListRequestOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  /**
   * An int, so the page range is set by the sender; this interface does not check it.
   */
  public abstract int getPage();
  
  /**
   * Returns the enum number as received, even when it matches no constant in Type.
   */
  public abstract int getTypeValue();
  
  /**
   * Converts the number from getTypeValue to a Type constant; use getTypeValue to keep the exact
   * number.
   */
  public abstract NtGetRoomContributorListRequest.Type getType();
  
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
