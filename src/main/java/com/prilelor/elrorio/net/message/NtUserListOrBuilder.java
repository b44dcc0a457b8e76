/*
 * Read-only view of a message that holds an ordered, repeated list of NtUser entries, implemented
 * by both the message and its builder. Entries can be read one by index, as a whole list, or
 * through NtUserOrBuilder views. The reflective methods come from protobuf's MessageOrBuilder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserListOrBuilder
  extends MessageOrBuilder
{
  /**
   * Valid indexes run from 0 to getUsersCount() minus one, so an empty list has count 0 and no
   * valid index at all.
   */
  public abstract NtUser getUsers(int index);
  
  public abstract int getUsersCount();
  
  public abstract List<NtUser> getUsersList();
  
  public abstract NtUserOrBuilder getUsersOrBuilder(int index);
  
  public abstract List<? extends NtUserOrBuilder> getUsersOrBuilderList();
  
  public abstract List findInitializationErrors();
  
  public abstract String getInitializationErrorString();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
