package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Unlike the svip variant, this carries a vip level and a limits message rather than a user.
 */
public abstract interface NtUpdateVipUserMessageOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  /**
   * Presence of limits is reported by hasLimits(). vipLevel has no such check, so an unset level
   * reads as 0.
   */
  public abstract NtLimits getLimits();
  
  public abstract NtLimitsOrBuilder getLimitsOrBuilder();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  public abstract int getVipLevel();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasLimits();
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
