package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGameResult message and its builder. No field has a has-method: a
 * missing flag reads as false and each long reads as 0, so a 0 cannot mean "not sent".
 */
public abstract interface NtGameResultOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract String getGameResultStr();
  
  /**
   * Reads the same field as getGameResultStr.
   */
  public abstract com.google.protobuf.i_2 getGameResultStrBytes();
  
  public abstract boolean getWin();
  
  public abstract long getWinMoneny();
  
  public abstract long getCurrentMoneny();
  
  public abstract long getRank();
  
  public abstract long getTodayWin();
  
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
