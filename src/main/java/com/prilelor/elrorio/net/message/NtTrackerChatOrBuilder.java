/*
 * Read-only view shared by a protobuf message and its builder, exposing four string fields (name,
 * uid, bgUrl, bgUrl2) alongside the reflective accessors inherited from MessageOrBuilder. Each
 * string is offered both as decoded text and as raw ByteString. Code that only reads can accept
 * this type and so take either a finished message or a builder still being filled.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtTrackerChatOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  /**
   * Returns the field as text; the matching Bytes method gives the same value as UTF-8 bytes, and
   * an unset field reads as the empty string, not null.
   */
  public abstract String getBgUrl();
  
  public abstract String getBgUrl2();
  
  public abstract ByteString getBgUrl2Bytes();
  
  public abstract ByteString getBgUrlBytes();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  /**
   * Reports which field of the given oneof is set, or null when none is; this message declares no
   * oneof accessors of its own.
   */
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getUid();
  
  public abstract ByteString getUidBytes();
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
