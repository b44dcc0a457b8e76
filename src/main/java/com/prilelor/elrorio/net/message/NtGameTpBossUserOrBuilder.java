package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGameTpBossUser message and its builder. Uid, name and avatar read
 * as empty strings when unset, never null.
 */
public abstract interface NtGameTpBossUserOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract String getUid();
  
  public abstract com.google.protobuf.i_2 getUidBytes();
  
  public abstract String getName();
  
  public abstract com.google.protobuf.i_2 getNameBytes();
  
  public abstract String getAvatar();
  
  public abstract com.google.protobuf.i_2 getAvatarBytes();
  
  public abstract int getPot();
  
  public abstract int getBet();
  
  public abstract int getWinMoney();
  
  /**
   * Empty, not null, when no chip effects were sent. getChipEffects(index) needs 0 <= index <
   * getChipEffectsCount().
   */
  public abstract List<Integer> getChipEffectsList();
  
  public abstract int getChipEffectsCount();
  
  public abstract int getChipEffects(int index);
  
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
