/*
 * Read-only access, shared by the NtReportRoomUserRequest message and its builder, to three string
 * fields: room id, uid and reason. It is the room report shape with an added uid. Each field comes
 * as a UTF-8 decoded String and as the raw ByteString of the same value. Code that only reads can
 * take either the message or the builder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtReportRoomUserRequestOrBuilder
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
   * Reads the same value as getReasonBytes.
   */
  public abstract String getReason();
  
  public abstract ByteString getReasonBytes();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  /**
   * The field that sets this request apart from NtReportRoomRequest. It reads the same value as
   * getUidBytes.
   */
  public abstract String getUid();
  
  public abstract ByteString getUidBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
