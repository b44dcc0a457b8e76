package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for an invite message, usable on a built message or on its builder. Every field
 * is a plain string with no has-method, so an empty value cannot be told apart from an unset one.
 */
public abstract interface NtUserInviteOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract String getAction();
  
  /**
   * Reads the same field as getAction. The other Bytes methods pair with their getters the same
   * way.
   */
  public abstract i_2 getActionBytes();
  
  public abstract String getBtnTxt();
  
  public abstract i_2 getBtnTxtBytes();
  
  public abstract String getDesc();
  
  public abstract i_2 getDescBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  public abstract String getSmallIcon();
  
  public abstract i_2 getSmallIconBytes();
  
  public abstract String getUserIcon();
  
  public abstract i_2 getUserIconBytes();
  
  public abstract String getUserName();
  
  public abstract i_2 getUserNameBytes();
  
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
