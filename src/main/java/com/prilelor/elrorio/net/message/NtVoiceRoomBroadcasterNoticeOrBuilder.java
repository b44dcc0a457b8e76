/*
 * Read-only view of a broadcaster notice message, implemented by both the message and its builder.
 * It holds a finish flag, a notice kind in the field named noctice, and reason and ticket as text,
 * each with a bytes form. The remaining methods are protobuf's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceRoomBroadcasterNoticeOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean getFinish();
  
  /**
   * The notice kind is an enum. Read it here as the NtVoiceRoomBroadcasterNotice.Notice constant,
   * or as the raw int through getNocticeValue, which also keeps numbers that have no constant.
   */
  public abstract NtVoiceRoomBroadcasterNotice.Notice getNoctice();
  
  public abstract int getNocticeValue();
  
  public abstract String getReason();
  
  public abstract ByteString getReasonBytes();
  
  public abstract String getTicket();
  
  public abstract ByteString getTicketBytes();
  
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
