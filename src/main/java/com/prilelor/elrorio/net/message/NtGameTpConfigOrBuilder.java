package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGameTpConfig message and its builder.
 */
public abstract interface NtGameTpConfigOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract List<NtGameChip> getChipsList();
  
  public abstract NtGameChip getChips(int index);
  
  public abstract int getChipsCount();
  
  /**
   * Holds the same elements as getChipsList, typed as the or-builder view so a builder can expose
   * its child builders without building them.
   */
  public abstract List<? extends NtGameChipOrBuilder> getChipsOrBuilderList();
  
  public abstract NtGameChipOrBuilder getChipsOrBuilder(int index);
  
  public abstract String getRechargeText();
  
  public abstract com.google.protobuf.i_2 getRechargeTextBytes();
  
  public abstract String getCardStyleUrl();
  
  public abstract com.google.protobuf.i_2 getCardStyleUrlBytes();
  
  /**
   * Only ruleAction has presence here. Check hasRuleAction first, because getRuleAction still
   * returns a default instance when the field is unset.
   */
  public abstract boolean hasRuleAction();
  
  public abstract NtClientAction getRuleAction();
  
  public abstract NtClientActionOrBuilder getRuleActionOrBuilder();
  
  public abstract String getMoneyUrl();
  
  public abstract com.google.protobuf.i_2 getMoneyUrlBytes();
  
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract com.google.protobuf.d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract com.google.protobuf.o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(com.google.protobuf.o_2.g_2 field);
  
  public abstract String getInitializationErrorString();
  
  public abstract com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);
  
  @Override
  public abstract com.google.protobuf.n2_2 getUnknownFields();
  
  @Override
  public abstract boolean hasField(com.google.protobuf.o_2.g_2 field);
  
  public abstract boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);
  
  @Override
  public abstract boolean isInitialized();
}
