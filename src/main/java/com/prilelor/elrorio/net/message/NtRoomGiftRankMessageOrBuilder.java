/*
 * Read-only access, shared by the NtRoomGiftRankMessage message and its builder, to a gift rank
 * entry. It holds display strings (content, rank, score), a repeated string list of gift ids and a
 * nested NtClientAction. The nested action has hasAction() for presence. The gift id list is
 * readable whole, by index, as a count or as raw bytes per entry.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomGiftRankMessageOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  /**
   * When hasAction() is false, this returns the NtClientAction default instance rather than null.
   */
  public abstract NtClientAction getAction();
  
  public abstract NtClientActionOrBuilder getActionOrBuilder();
  
  public abstract Map getAllFields();
  
  public abstract String getContentShow();
  
  public abstract ByteString getContentShowBytes();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  /**
   * The index must be in 0 to getGiftIdListCount() minus 1. For example, with two ids, index 2
   * throws IndexOutOfBoundsException.
   */
  public abstract String getGiftIdList(int index);
  
  public abstract ByteString getGiftIdListBytes(int index);
  
  public abstract int getGiftIdListCount();
  
  /**
   * The doubled "ListList" arises because the repeated field is itself named giftIdList and the
   * whole-list getter appends List. The returned list is read-only and keeps entries in stored
   * order, duplicates included.
   */
  public abstract List<String> getGiftIdListList();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract String getRankShow();
  
  public abstract ByteString getRankShowBytes();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * Reads the same value as getScoreShowBytes. It is a display string, not a number.
   */
  public abstract String getScoreShow();
  
  public abstract ByteString getScoreShowBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasAction();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
