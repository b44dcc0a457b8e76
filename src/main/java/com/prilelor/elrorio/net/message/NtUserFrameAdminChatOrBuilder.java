/*
 * Read-only protobuf view with string fields name, uid and url plus an int minute. Each string has
 * a ByteString twin, and there are no nested messages, so there are no presence methods apart from
 * the reflective hasField.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserFrameAdminChatOrBuilder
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
   * Int field that reads as 0 when unset, with no separate presence check.
   */
  public abstract int getMinute();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getUid();
  
  public abstract ByteString getUidBytes();
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  /**
   * An unset url reads as the empty string; getUrlBytes returns the same value as UTF-8 bytes.
   */
  public abstract String getUrl();
  
  public abstract ByteString getUrlBytes();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
