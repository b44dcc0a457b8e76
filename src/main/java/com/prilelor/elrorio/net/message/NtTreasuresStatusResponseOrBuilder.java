/*
 * Read-only protobuf view of a status reply. It holds a roomId string and an optional nested
 * NtTreasureInfo, the same info type carried by NtTreasuresResponseOrBuilder but without that
 * reply's treasure list, timer or text fields.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtTreasuresStatusResponseOrBuilder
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
  
  /**
   * Returns the default NtTreasureInfo when hasInfo() is false, so an empty info and a missing
   * info can only be told apart through hasInfo.
   */
  public abstract NtTreasureInfo getInfo();
  
  /**
   * On a builder this can expose the nested info's builder, so reading does not force the nested
   * message to be built.
   */
  public abstract NtTreasureInfoOrBuilder getInfoOrBuilder();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasInfo();
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
