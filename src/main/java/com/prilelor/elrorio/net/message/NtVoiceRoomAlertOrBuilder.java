/*
 * Read-only view of a voice room alert, a message with two text fields, an icon url and the
 * message text, each readable as a String or as UTF-8 bytes. Both the built message and its
 * builder implement it. The remaining methods are protobuf's reflective accessors, which reach the
 * same two fields through descriptors.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceRoomAlertOrBuilder
  extends MessageOrBuilder
{
  public abstract String getIconUrl();
  
  public abstract ByteString getIconUrlBytes();
  
  /**
   * Returns the text field named message as a String; it is not a protobuf Message.
   */
  public abstract String getMessage();
  
  public abstract ByteString getMessageBytes();
  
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
