package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * name, uid and url are strings with byte-form twins; minute is the only number.
 */
public abstract interface NtUserFrameAdminChatOrBuilder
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
   * minute is a plain int with no has-method, so an unset value reads as 0. Multiplying it by
   * 60,000 overflows int above 35,791 (35,791 × 60,000 = 2,147,460,000).
   */
  public abstract int getMinute();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getUid();
  
  public abstract i_2 getUidBytes();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  public abstract String getUrl();
  
  public abstract i_2 getUrlBytes();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
