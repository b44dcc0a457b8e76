/*
 * Read-only protobuf view holding two int fields, count and money, with no strings or nested
 * messages, so its content is those two numbers plus any unknown fields kept from parsing.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserGameChipOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  /**
   * Both count and money read as 0 when unset, and neither has a presence method.
   */
  public abstract int getCount();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  public abstract int getMoney();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  /**
   * Holds fields that were present in parsed input but are not in this message's descriptor, so
   * they are kept rather than dropped.
   */
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
