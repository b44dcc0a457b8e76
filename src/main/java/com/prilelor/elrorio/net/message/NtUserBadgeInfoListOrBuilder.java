/*
 * Read-only protobuf view declaring only single string fields: name, desc, icon, obtainedTime and
 * validTime, each with a UTF-8 ByteString twin. It declares no repeated-field accessors of its
 * own, so it describes one entry.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserBadgeInfoListOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  /**
   * Returns the text form of desc; getDescBytes gives the same content as raw UTF-8 bytes.
   */
  public abstract String getDesc();
  
  public abstract ByteString getDescBytes();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getIcon();
  
  public abstract ByteString getIconBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  /**
   * obtainedTime and validTime are carried as strings rather than numeric types, so any parsing
   * into times happens in the caller.
   */
  public abstract String getObtainedTime();
  
  public abstract ByteString getObtainedTimeBytes();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract String getValidTime();
  
  public abstract ByteString getValidTimeBytes();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
