package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for one broadcaster in a voice room, holding the user plus room-level flags and
 * ranks.
 */
public abstract interface NtVoiceRoomBroadcasterOrBuilder
  extends i1_2
{
  public abstract int getDailyContributeRank();
  
  public abstract int getGroupMemberLevel();
  
  public abstract boolean getIsAdmin();
  
  public abstract boolean getIsBanChat();
  
  public abstract boolean getIsGroupMember();
  
  public abstract boolean getIsMuted();
  
  /**
   * Separate from getDailyContributeRank, just as getNewWeeklyContributeRank is separate from
   * getWeeklyContributeRank. Nothing here keeps them equal.
   */
  public abstract int getNewDailyContributeRank();
  
  public abstract int getNewMonthlyContributeRank();
  
  public abstract int getNewWeeklyContributeRank();
  
  public abstract int getPosition();
  
  /**
   * Returns the default instance when hasUser() is false, so check presence first.
   */
  public abstract NtUser getUser();
  
  public abstract NtUserOrBuilder getUserOrBuilder();
  
  public abstract int getWeeklyContributeRank();
  
  public abstract boolean hasUser();
  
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
