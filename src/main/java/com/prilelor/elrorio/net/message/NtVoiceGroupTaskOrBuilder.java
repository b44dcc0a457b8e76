/*
 * Read-only view of one voice group task, implemented by both the message and its builder. Button,
 * icon, state, subtitle and title are text fields, each also readable as UTF-8 bytes, and type is
 * an int. State is a string, not an enum, so this interface checks its values against no fixed
 * set.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceGroupTaskOrBuilder
  extends MessageOrBuilder
{
  public abstract String getButton();
  
  public abstract ByteString getButtonBytes();
  
  public abstract String getIcon();
  
  public abstract ByteString getIconBytes();
  
  public abstract String getState();
  
  public abstract ByteString getStateBytes();
  
  public abstract String getSubTitle();
  
  public abstract ByteString getSubTitleBytes();
  
  public abstract String getTitle();
  
  public abstract ByteString getTitleBytes();
  
  /**
   * Type is a plain int with no enum behind it, so any number passes through, and an unset type
   * reads as 0.
   */
  public abstract int getType();
  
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
