package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for the reply to a voice group join request.
 */
public abstract interface NtVoiceGroupJoinResponseOrBuilder
  extends i1_2
{
  /**
   * Returns the default instance when hasGroupInfo() is false, and getMe does the same when
   * hasMe() is false. Check presence first.
   */
  public abstract NtVoiceGroupInfo getGroupInfo();
  
  public abstract NtVoiceGroupInfoOrBuilder getGroupInfoOrBuilder();
  
  public abstract NtVoiceGroupMember getMe();
  
  public abstract NtVoiceGroupMemberOrBuilder getMeOrBuilder();
  
  /**
   * Separate from getMe().getRank(). Nothing here keeps the two equal.
   */
  public abstract int getMyRank();
  
  public abstract boolean hasGroupInfo();
  
  public abstract boolean hasMe();
  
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
