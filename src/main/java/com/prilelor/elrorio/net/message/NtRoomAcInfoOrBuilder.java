package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomAcInfoOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract String getAction();
  
  public abstract i_2 getActionBytes();
  
  public abstract String getActivityId();
  
  public abstract i_2 getActivityIdBytes();
  
  public abstract Map getAllFields();
  
  /**
   * beginDate is a long and duration is an int. Their units are not fixed here, so check the
   * producer before adding them.
   */
  public abstract long getBeginDate();
  
  public abstract String getCover();
  
  public abstract i_2 getCoverBytes();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract String getDesc();
  
  public abstract i_2 getDescBytes();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract int getDuration();
  
  public abstract Object getField(o_2.g_2 field);
  
  /**
   * Guests is a repeated string. Valid indexes run from 0 to getGuestsCount() minus 1, and
   * getGuestsBytes takes the same index.
   */
  public abstract String getGuests(int index);
  
  public abstract i_2 getGuestsBytes(int index);
  
  public abstract int getGuestsCount();
  
  public abstract List<String> getGuestsList();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  /**
   * subscribed and subscriptionCount are separate fields, and nothing here keeps the count
   * consistent with the flag.
   */
  public abstract boolean getSubscribed();
  
  public abstract long getSubscriptionCount();
  
  public abstract String getTheme();
  
  public abstract i_2 getThemeBytes();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
