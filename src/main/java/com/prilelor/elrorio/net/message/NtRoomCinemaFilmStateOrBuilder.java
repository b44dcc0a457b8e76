package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomCinemaFilmStateOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  /**
   * admin is a plain boolean with no presence check, so false and unset cannot be told apart here.
   */
  public abstract boolean getAdmin();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  /**
   * Nested state message. Check hasRmState() first, because the getter alone does not report
   * whether it was set.
   */
  public abstract RmRoomCinemaFilmState getRmState();
  
  public abstract RmRoomCinemaFilmStateOrBuilder getRmStateOrBuilder();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean hasRmState();
  
  public abstract boolean isInitialized();
}
