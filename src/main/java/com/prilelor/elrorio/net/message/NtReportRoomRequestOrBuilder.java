/*
 * Read-only access, shared by the NtReportRoomRequest message and its builder, to two string
 * fields: a room id and a reason. Each field has a String getter that decodes UTF-8 and a
 * ByteString getter for the same stored bytes. The remaining methods are the MessageOrBuilder
 * reflection and initialization calls, restated with raw collection types.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtReportRoomRequestOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  /**
   * Reads the same value as getReasonBytes. The String form decodes it as UTF-8 on access.
   */
  public abstract String getReason();
  
  public abstract ByteString getReasonBytes();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * Reads the same value as getRoomIdBytes. It is one of the two fields this interface exposes by
   * name.
   */
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
