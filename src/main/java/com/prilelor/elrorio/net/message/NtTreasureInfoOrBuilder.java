/*
 * Read-only protobuf view of treasure info. It holds roomId, level, expr, two icon strings
 * (treasureIcon and treasureIconV2) and a repeated dynamicVideos string list. Both the message and
 * its builder implement it. NtTreasuresResponseOrBuilder and NtTreasuresStatusResponseOrBuilder
 * reach it through getInfo and getInfoOrBuilder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtTreasureInfoOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  /**
   * The index must be below getDynamicVideosCount(); getDynamicVideosBytes with the same index
   * returns that element as UTF-8 bytes.
   */
  public abstract String getDynamicVideos(int index);
  
  public abstract ByteString getDynamicVideosBytes(int index);
  
  public abstract int getDynamicVideosCount();
  
  public abstract List<String> getDynamicVideosList();
  
  public abstract int getExpr();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  /**
   * Both level and expr are int fields that read as 0 when unset.
   */
  public abstract int getLevel();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  /**
   * Both icon fields are plain strings with Bytes twins, and an unset one reads as the empty
   * string rather than null.
   */
  public abstract String getTreasureIcon();
  
  public abstract ByteString getTreasureIconBytes();
  
  public abstract String getTreasureIconV2();
  
  public abstract ByteString getTreasureIconV2Bytes();
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
