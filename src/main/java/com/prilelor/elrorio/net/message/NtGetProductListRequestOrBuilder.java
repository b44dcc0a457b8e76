package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGetProductListRequest message and its builder. It declares no
 * fields of its own, so the request carries no parameters and only the generic inherited accessors
 * apply.
 */
public abstract interface NtGetProductListRequestOrBuilder
  extends com.google.protobuf.i1_2
{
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
