package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for a list of NtUser entries, usable on a built message or on its builder.
 */
public abstract interface NtUserListOrBuilder
  extends i1_2
{
  /**
   * Valid indices run from 0 to getUsersCount() - 1. An empty list has no valid index.
   */
  public abstract NtUser getUsers(int index);
  
  public abstract int getUsersCount();
  
  public abstract List<NtUser> getUsersList();
  
  /**
   * Gives the same element as getUsers(index), under the read-only view type.
   */
  public abstract NtUserOrBuilder getUsersOrBuilder(int index);
  
  public abstract List<? extends NtUserOrBuilder> getUsersOrBuilderList();
  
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
