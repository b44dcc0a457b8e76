package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGameTpInfo message and its builder. The round id is a long, while
 * the other scalars are ints.
 */
public abstract interface NtGameTpInfoOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract long getRoundId();
  
  public abstract int getState();
  
  public abstract String getStateMessage();
  
  public abstract com.google.protobuf.i_2 getStateMessageBytes();
  
  public abstract int getCountdownSeconds();
  
  public abstract int getOnlineUserCount();
  
  /**
   * Boss users and areas are separate repeated fields. Each index is bounded by its own count, and
   * nothing here ties the two lists' lengths or order together.
   */
  public abstract List<NtGameTpBossUser> getBossUsersList();
  
  public abstract NtGameTpBossUser getBossUsers(int index);
  
  public abstract int getBossUsersCount();
  
  /**
   * Or-builder form of the same list, for reading without forcing child builders to build.
   */
  public abstract List<? extends NtGameTpBossUserOrBuilder> getBossUsersOrBuilderList();
  
  public abstract NtGameTpBossUserOrBuilder getBossUsersOrBuilder(int index);
  
  public abstract List<NtGameTpArea> getAreasList();
  
  public abstract NtGameTpArea getAreas(int index);
  
  public abstract int getAreasCount();
  
  public abstract List<? extends NtGameTpAreaOrBuilder> getAreasOrBuilderList();
  
  public abstract NtGameTpAreaOrBuilder getAreasOrBuilder(int index);
  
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
