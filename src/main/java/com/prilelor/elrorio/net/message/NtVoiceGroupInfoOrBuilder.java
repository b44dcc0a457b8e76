package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for a voice group's details, usable on a built message or on its builder.
 */
public abstract interface NtVoiceGroupInfoOrBuilder
  extends i1_2
{
  public abstract String getAvatar();
  
  public abstract i_2 getAvatarBytes();
  
  public abstract String getGroupId();
  
  public abstract i_2 getGroupIdBytes();
  
  public abstract String getGroupInfoAction();
  
  public abstract i_2 getGroupInfoActionBytes();
  
  /**
   * This count is a field of its own. Nothing here ties it to getMembersCount(), so the two may
   * differ.
   */
  public abstract int getGroupMemberCount();
  
  /**
   * Returns the default instance when hasLevelProgress() is false, so check presence first.
   */
  public abstract NtProgressInfo getLevelProgress();
  
  public abstract NtProgressInfoOrBuilder getLevelProgressOrBuilder();
  
  /**
   * Valid indices run from 0 to getMembersCount() - 1.
   */
  public abstract NtVoiceGroupMember getMembers(int index);
  
  public abstract int getMembersCount();
  
  public abstract List<NtVoiceGroupMember> getMembersList();
  
  public abstract NtVoiceGroupMemberOrBuilder getMembersOrBuilder(int index);
  
  public abstract List<? extends NtVoiceGroupMemberOrBuilder> getMembersOrBuilderList();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract int getOnlineMemberCount();
  
  /**
   * Valid indices run from 0 to getTasksCount() - 1.
   */
  public abstract NtVoiceGroupTask getTasks(int index);
  
  public abstract int getTasksCount();
  
  public abstract List<NtVoiceGroupTask> getTasksList();
  
  public abstract NtVoiceGroupTaskOrBuilder getTasksOrBuilder(int index);
  
  public abstract List<? extends NtVoiceGroupTaskOrBuilder> getTasksOrBuilderList();
  
  public abstract boolean hasLevelProgress();
  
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
