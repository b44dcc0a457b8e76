/*
 * Read-only protobuf view carrying an int vipLevel and an optional nested NtLimits message. Only
 * limits has a presence check; vipLevel reads as 0 when unset, so a level of 0 and a missing level
 * look the same.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUpdateVipUserMessageOrBuilder
  extends MessageOrBuilder
{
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
  
  /**
   * Returns the default NtLimits instance when hasLimits() is false, never null.
   */
  public abstract NtLimits getLimits();
  
  public abstract NtLimitsOrBuilder getLimitsOrBuilder();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  /**
   * Scalar int with no has-method, so callers cannot tell whether the sender set it to 0 or left
   * it out.
   */
  public abstract int getVipLevel();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasLimits();
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
