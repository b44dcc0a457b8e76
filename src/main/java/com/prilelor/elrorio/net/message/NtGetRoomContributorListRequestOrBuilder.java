package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGetRoomContributorListRequest message and its builder. Page reads
 * as 0 when unset, so a page of 0 cannot mean "absent".
 */
public abstract interface NtGetRoomContributorListRequestOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract int getPage();
  
  /**
   * Raw number behind getType. Prefer it when passing the value along, since numbers outside the
   * Type constants survive only in this form.
   */
  public abstract int getTypeValue();
  
  public abstract NtGetRoomContributorListRequest.Type getType();
  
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
