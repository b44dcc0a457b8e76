package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Two singular message fields, action and ntUser, each have a has-method. The remaining fields are
 * strings or ints whose unset values read as empty or 0.
 */
public abstract interface NtUserFrameBottomTipsOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  /**
   * getAction and getActionOrBuilder read the same field. Call hasAction() first, because the
   * getter alone does not report presence.
   */
  public abstract NtAppAction getAction();
  
  public abstract NtAppActionOrBuilder getActionOrBuilder();
  
  public abstract String getAdminUid();
  
  public abstract i_2 getAdminUidBytes();
  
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
   * Check hasNtUser() before relying on this value.
   */
  public abstract NtUser getNtUser();
  
  public abstract NtUserOrBuilder getNtUserOrBuilder();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract int getPropId();
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  public abstract String getUid();
  
  public abstract i_2 getUidBytes();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  public abstract String getUrl();
  
  public abstract i_2 getUrlBytes();
  
  public abstract int getValidDay();
  
  public abstract boolean hasAction();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasNtUser();
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
