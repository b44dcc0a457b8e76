package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Holds one asset list message. getAssetList and getAssetListOrBuilder read the same field.
 */
public abstract interface NtUserAssetChangedOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  /**
   * Presence is reported by hasAssetList(). Check it before treating the list's contents as sent
   * values.
   */
  public abstract NtAssetList getAssetList();
  
  public abstract NtAssetListOrBuilder getAssetListOrBuilder();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasAssetList();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
