package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Same shape as the room report accessors plus a uid. Each String getter has a Bytes twin over the
 * same field.
 */
public abstract interface NtReportRoomUserRequestOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract String getReason();
  
  public abstract i_2 getReasonBytes();
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  /**
   * With no has-method, this interface cannot tell an unset uid from its default value.
   */
  public abstract String getUid();
  
  public abstract i_2 getUidBytes();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
