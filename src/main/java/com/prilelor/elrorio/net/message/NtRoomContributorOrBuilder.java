package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomContributorOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  /**
   * The accessor is spelled getCountibute. Renaming it changes the interface that every
   * implementer must match.
   */
  public abstract int getCountibute();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract int getRank();
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract n2_2 getUnknownFields();
  
  /**
   * Guard with hasUser(), since rank and the count have no such check.
   */
  public abstract NtUser getUser();
  
  public abstract NtUserOrBuilder getUserOrBuilder();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean hasUser();
  
  public abstract boolean isInitialized();
}
