/*
 * Read-only access, shared by the NtRoomBonus message and its builder, to three string fields:
 * content, room id and uid. Each field is exposed both as a UTF-8 decoded String and as the
 * ByteString of the same stored value. The remaining methods are MessageOrBuilder's reflection and
 * initialization calls, restated with raw collection types.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomBonusOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  /**
   * Reads the same value as getContentBytes. The String form decodes it as UTF-8.
   */
  public abstract String getContent();
  
  public abstract ByteString getContentBytes();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * Reads the same value as getRoomIdBytes.
   */
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  /**
   * Reads the same value as getUidBytes.
   */
  public abstract String getUid();
  
  public abstract ByteString getUidBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
