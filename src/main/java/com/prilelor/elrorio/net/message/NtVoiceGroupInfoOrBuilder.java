/*
 * Read-only view of a voice group's details, implemented by both the message and its builder. It
 * holds four text fields (avatar, id, info action, name), member and online counts, an optional
 * level-progress message, and two repeated message lists, members and tasks. Each list can be read
 * by index, by count or as a whole. Each can also be read through OrBuilder views, which let
 * entries held in a builder be read without building them.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceGroupInfoOrBuilder
  extends MessageOrBuilder
{
  public abstract String getAvatar();
  
  public abstract ByteString getAvatarBytes();
  
  public abstract String getGroupId();
  
  public abstract ByteString getGroupIdBytes();
  
  public abstract String getGroupInfoAction();
  
  public abstract ByteString getGroupInfoActionBytes();
  
  /**
   * Group member count and online member count are separate int fields. Nothing here ties them to
   * getMembersCount, which counts only the entries in the members list.
   */
  public abstract int getGroupMemberCount();
  
  public abstract NtProgressInfo getLevelProgress();
  
  public abstract NtProgressInfoOrBuilder getLevelProgressOrBuilder();
  
  /**
   * Valid indexes run from 0 to getMembersCount() minus one. Tasks follow the same rule with
   * getTasksCount().
   */
  public abstract NtVoiceGroupMember getMembers(int index);
  
  public abstract int getMembersCount();
  
  public abstract List<NtVoiceGroupMember> getMembersList();
  
  public abstract NtVoiceGroupMemberOrBuilder getMembersOrBuilder(int index);
  
  public abstract List<? extends NtVoiceGroupMemberOrBuilder> getMembersOrBuilderList();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract int getOnlineMemberCount();
  
  public abstract NtVoiceGroupTask getTasks(int index);
  
  public abstract int getTasksCount();
  
  public abstract List<NtVoiceGroupTask> getTasksList();
  
  public abstract NtVoiceGroupTaskOrBuilder getTasksOrBuilder(int index);
  
  public abstract List<? extends NtVoiceGroupTaskOrBuilder> getTasksOrBuilderList();
  
  /**
   * This is the only has-check here. Level progress is a nested message, so use it to tell an
   * absent value from a default one.
   */
  public abstract boolean hasLevelProgress();
  
  public abstract List findInitializationErrors();
  
  public abstract String getInitializationErrorString();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
