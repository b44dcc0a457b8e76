/*
 * Read-only protobuf view whose only declared field is a nested NtUser, with hasUser telling set
 * from unset. The rest is the reflective MessageOrBuilder surface; there are no string fields, so
 * no ByteString accessors appear.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUpdateSvipUserMessageOrBuilder
  extends MessageOrBuilder
{
  /**
   * Lists the paths of required fields that are still missing; the list is empty exactly when
   * isInitialized() returns true.
   */
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  /**
   * When hasUser() is false this yields the default NtUser instance rather than null.
   */
  public abstract NtUser getUser();
  
  public abstract NtUserOrBuilder getUserOrBuilder();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract boolean hasUser();
  
  @Override
  public abstract boolean isInitialized();
}
