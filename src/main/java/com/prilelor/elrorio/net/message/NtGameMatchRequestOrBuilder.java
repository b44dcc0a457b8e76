package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGameMatchRequest message and its builder. No scalar field here
 * has a has-method, so an unset field reads back as zero or an empty string and cannot be told
 * apart from one set to that value.
 */
public abstract interface NtGameMatchRequestOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract int getGameId();
  
  public abstract String getFee();
  
  /**
   * Reads the same field as getFee, not a second value.
   */
  public abstract com.google.protobuf.i_2 getFeeBytes();
  
  public abstract int getType();
  
  public abstract int getMode();
  
  public abstract String getFrom();
  
  public abstract com.google.protobuf.i_2 getFromBytes();
  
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
