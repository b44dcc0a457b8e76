/*
 * Read-only access, shared by the NtRoomConfig message and its builder, to per-room settings. It
 * holds a room id, two int tips states, a showRoomBonus flag and a nested NtClientAction for the
 * room bonus. Only the nested action has a has-method. The ints and flag read zero or false when
 * unset.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomConfigOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  /**
   * An int state stored apart from getPkActivityRewardTipsState. Each tips setting is read on its
   * own.
   */
  public abstract int getGiftTipsState();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract int getPkActivityRewardTipsState();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * When hasRoomBonusAction() is false, this returns the NtClientAction default instance, never
   * null.
   */
  public abstract NtClientAction getRoomBonusAction();
  
  public abstract NtClientActionOrBuilder getRoomBonusActionOrBuilder();
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  /**
   * Stored separately from getRoomBonusAction. A true flag does not guarantee that
   * hasRoomBonusAction() is true.
   */
  public abstract boolean getShowRoomBonus();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean hasRoomBonusAction();
  
  public abstract boolean isInitialized();
}
