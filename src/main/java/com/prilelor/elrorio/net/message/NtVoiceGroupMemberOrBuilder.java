package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for one voice group member, usable on a built message or on its builder.
 */
public abstract interface NtVoiceGroupMemberOrBuilder
  extends i1_2
{
  public abstract String getAvatar();
  
  public abstract i_2 getAvatarBytes();
  
  public abstract int getExp();
  
  public abstract String getFunUid();
  
  public abstract i_2 getFunUidBytes();
  
  public abstract int getLevel();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract boolean getOnline();
  
  /**
   * Separate from getLevel and getExp. Nothing here derives the rank from them.
   */
  public abstract int getRank();
  
  public abstract NtVoiceGroupMember.Role getRole();
  
  /**
   * Gives the raw number behind getRole, which stays readable even when it matches no Role
   * constant.
   */
  public abstract int getRoleValue();
  
  public abstract String getUid();
  
  public abstract i_2 getUidBytes();
  
  public abstract String getVipMedalUrl();
  
  public abstract i_2 getVipMedalUrlBytes();
  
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
