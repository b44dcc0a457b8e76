package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for a notice sent to a voice room broadcaster.
 */
public abstract interface NtVoiceRoomBroadcasterNoticeOrBuilder
  extends i1_2
{
  public abstract boolean getFinish();
  
  /**
   * getNocticeValue gives the raw number behind this, which stays readable even when it matches no
   * Notice constant.
   */
  public abstract NtVoiceRoomBroadcasterNotice.Notice getNoctice();
  
  public abstract int getNocticeValue();
  
  public abstract String getReason();
  
  public abstract i_2 getReasonBytes();
  
  /**
   * This is a plain string with no has-method, so an empty value also stands for unset.
   */
  public abstract String getTicket();
  
  public abstract i_2 getTicketBytes();
  
  public abstract List findInitializationErrors();
  
  public abstract String getInitializationErrorString();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
