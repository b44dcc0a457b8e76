/*
 * Read-only view of the reply to a join request. It holds the group's details as a nested
 * NtVoiceGroupInfo, a member entry named me as a nested NtVoiceGroupMember, and an int rank. Both
 * nested fields have has-checks, because their getters return a default instance when unset. Use
 * the OrBuilder getters when the value may still sit in a builder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceGroupJoinResponseOrBuilder
  extends MessageOrBuilder
{
  public abstract NtVoiceGroupInfo getGroupInfo();
  
  public abstract NtVoiceGroupInfoOrBuilder getGroupInfoOrBuilder();
  
  public abstract NtVoiceGroupMember getMe();
  
  public abstract NtVoiceGroupMemberOrBuilder getMeOrBuilder();
  
  /**
   * Rank is a plain int with no has-check, so an unset rank reads the same as 0.
   */
  public abstract int getMyRank();
  
  public abstract boolean hasGroupInfo();
  
  public abstract boolean hasMe();
  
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
