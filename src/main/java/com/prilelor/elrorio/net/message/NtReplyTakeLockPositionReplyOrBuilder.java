package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtReplyTakeLockPositionReplyOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  /**
   * Enum view of the action field. getActionValue reads the same field as a raw int and keeps
   * numbers this enum type may not name.
   */
  public abstract NtReplyTakeLockPositionReply.Action getAction();
  
  public abstract int getActionValue();
  
  public abstract Map getAllFields();
  
  public abstract String getApplyTicket();
  
  public abstract i_2 getApplyTicketBytes();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  /**
   * This interface does not fix the unit of expire, so check the producer before comparing it with
   * a clock.
   */
  public abstract long getExpire();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getFromUserName();
  
  public abstract i_2 getFromUserNameBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract String getReplyString();
  
  public abstract i_2 getReplyStringBytes();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
