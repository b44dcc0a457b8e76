package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * No field here is repeated; every accessor reads one value, and each string field also has a
 * byte-form getter.
 */
public abstract interface NtUserBadgeInfoListOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract String getDesc();
  
  public abstract i_2 getDescBytes();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  public abstract String getIcon();
  
  public abstract i_2 getIconBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  /**
   * obtainedTime and validTime are strings, not numbers, so any comparison or arithmetic on them
   * needs parsing first.
   */
  public abstract String getObtainedTime();
  
  public abstract i_2 getObtainedTimeBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  public abstract String getValidTime();
  
  public abstract i_2 getValidTimeBytes();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
