package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read-only accessors for a tracker chat. Every string field has a String getter and a byte-form
 * getter over the same value, so renaming or retyping a field must keep both getters in step.
 */
public abstract interface NtTrackerChatOrBuilder
  extends i1_2
{
  /**
   * Returns a raw List, so elements come back untyped and need a cast at the call site.
   */
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  public abstract String getBgUrl();
  
  public abstract String getBgUrl2();
  
  public abstract i_2 getBgUrl2Bytes();
  
  public abstract i_2 getBgUrlBytes();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getUid();
  
  public abstract i_2 getUidBytes();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
