package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for a banner. Eleven String fields each have a Bytes twin over the same value, so
 * keep both halves of a pair when adding or renaming.
 */
public abstract interface NtRoomBannerOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract String getAction();
  
  public abstract i_2 getActionBytes();
  
  public abstract String getAvatar();
  
  public abstract i_2 getAvatarBytes();
  
  public abstract Map getAllFields();
  
  /**
   * action and defaultAction are separate fields, and this interface does not fall back from one
   * to the other.
   */
  public abstract String getDefaultAction();
  
  public abstract i_2 getDefaultActionBytes();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getFlag();
  
  public abstract i_2 getFlagBytes();
  
  public abstract long getId();
  
  public abstract String getImgDesc();
  
  public abstract i_2 getImgDescBytes();
  
  public abstract String getImgUrl();
  
  public abstract i_2 getImgUrlBytes();
  
  public abstract String getImgValue();
  
  public abstract i_2 getImgValueBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  /**
   * type and roomBannerType are also distinct fields and are read independently.
   */
  public abstract String getRoomBannerType();
  
  public abstract i_2 getRoomBannerTypeBytes();
  
  public abstract String getType();
  
  public abstract i_2 getTypeBytes();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract String getUsage();
  
  public abstract i_2 getUsageBytes();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
