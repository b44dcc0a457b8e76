/*
 * Gives read access to game configuration: a repeated list of chips, recharge text, a card style
 * URL, an optional rule action and a money URL. It is nested in the init message, which pairs it
 * with the current state. Chips are messages, so each one can be read as a finished message or
 * through its OrBuilder view.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameTpConfigOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  /**
   * List of finished chip messages, read-only.
   */
  public abstract List<NtGameChip> getChipsList();
  
  public abstract NtGameChip getChips(int index);
  
  public abstract int getChipsCount();
  
  /**
   * Same chips as getChipsList but typed as the OrBuilder view, which lets a builder hand back its
   * nested builders without building them first.
   */
  public abstract List<? extends NtGameChipOrBuilder> getChipsOrBuilderList();
  
  public abstract NtGameChipOrBuilder getChipsOrBuilder(int index);
  
  public abstract String getRechargeText();
  
  public abstract com.google.protobuf.ByteString getRechargeTextBytes();
  
  public abstract String getCardStyleUrl();
  
  public abstract com.google.protobuf.ByteString getCardStyleUrlBytes();
  
  /**
   * Only this call tells whether the rule action was set; getRuleAction returns the default
   * instance when it is unset, so test this first.
   */
  public abstract boolean hasRuleAction();
  
  public abstract NtClientAction getRuleAction();
  
  /**
   * Returns the rule action as a read-only view, either the message itself or its nested builder
   * when read through a builder.
   */
  public abstract NtClientActionOrBuilder getRuleActionOrBuilder();
  
  public abstract String getMoneyUrl();
  
  public abstract com.google.protobuf.ByteString getMoneyUrlBytes();
  
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract com.google.protobuf.Message getDefaultInstanceForType();
  
  @Override
  public abstract com.google.protobuf.Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  /**
   * Returns the set member of the given oneof or null; this message declares no oneof accessors of
   * its own.
   */
  public abstract com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  @Override
  public abstract com.google.protobuf.UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  @Override
  public abstract boolean isInitialized();
}
