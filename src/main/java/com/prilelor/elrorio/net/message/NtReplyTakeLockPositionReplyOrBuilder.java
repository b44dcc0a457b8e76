/*
 * Read-only access, shared by the NtReplyTakeLockPositionReply message and its builder, to an
 * Action enum, a long expire value and three string fields: apply ticket, sender name and reply
 * text. Setters exist only on the builder, so code holding this interface cannot change the
 * message.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtReplyTakeLockPositionReplyOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  /**
   * Maps the stored number to its NtReplyTakeLockPositionReply.Action constant. A number with no
   * matching constant gives UNRECOGNIZED rather than an exception.
   */
  public abstract NtReplyTakeLockPositionReply.Action getAction();
  
  /**
   * Returns the raw stored number, even when Action has no constant for it. That number is what is
   * written back on re-serialization, so it survives a parse and write round trip.
   */
  public abstract int getActionValue();
  
  public abstract Map getAllFields();
  
  public abstract String getApplyTicket();
  
  public abstract ByteString getApplyTicketBytes();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract long getExpire();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getFromUserName();
  
  public abstract ByteString getFromUserNameBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * Reads the same field as getReplyStringBytes, decoded from UTF-8.
   */
  public abstract String getReplyString();
  
  public abstract ByteString getReplyStringBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
