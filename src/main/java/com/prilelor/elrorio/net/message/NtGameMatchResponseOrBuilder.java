package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGameMatchResponse message and its builder. State, wait time and
 * game id read as 0 when unset, and nothing here tells that apart from an explicit 0.
 */
public abstract interface NtGameMatchResponseOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract int getState();
  
  public abstract String getMessage();
  
  /**
   * Reads the same field as getMessage; getRoomIdBytes pairs with getRoomId the same way.
   */
  public abstract com.google.protobuf.i_2 getMessageBytes();
  
  public abstract int getWaitTime();
  
  public abstract String getRoomId();
  
  public abstract com.google.protobuf.i_2 getRoomIdBytes();
  
  public abstract int getGameId();
  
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
