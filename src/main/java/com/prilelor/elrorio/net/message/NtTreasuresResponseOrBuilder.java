/*
 * Read-only protobuf view of a treasures reply. It holds roomId, clearText and ruleAction strings,
 * a long timeLeft, an optional nested NtTreasureInfo and a repeated list of NtTreasureDetail
 * entries. Only the nested info has a presence check (hasInfo), so it is the only field that can
 * be told apart from its default. Both the message and its builder implement it.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtTreasuresResponseOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  public abstract String getClearText();
  
  public abstract ByteString getClearTextBytes();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  /**
   * When hasInfo() is false this returns the default NtTreasureInfo instance rather than null, so
   * check hasInfo() first to tell an absent info from an empty one.
   */
  public abstract NtTreasureInfo getInfo();
  
  public abstract NtTreasureInfoOrBuilder getInfoOrBuilder();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  public abstract String getRuleAction();
  
  public abstract ByteString getRuleActionBytes();
  
  /**
   * Long field that reads as 0 when unset.
   */
  public abstract long getTimeLeft();
  
  /**
   * Valid indexes run from 0 to getTreasuresCount() - 1; a reply with no entries has a count of 0,
   * so any index here throws.
   */
  public abstract NtTreasureDetail getTreasures(int index);
  
  public abstract int getTreasuresCount();
  
  public abstract List<NtTreasureDetail> getTreasuresList();
  
  /**
   * Each element is an NtTreasureDetailOrBuilder, whose own prize and user lists use the same
   * indexed pattern.
   */
  public abstract NtTreasureDetailOrBuilder getTreasuresOrBuilder(int index);
  
  public abstract List<? extends NtTreasureDetailOrBuilder> getTreasuresOrBuilderList();
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasInfo();
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
