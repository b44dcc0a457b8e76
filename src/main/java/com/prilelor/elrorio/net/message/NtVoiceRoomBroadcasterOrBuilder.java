/*
 * Read-only view of one broadcaster entry in a voice room, implemented by both the message and its
 * builder. It wraps an optional nested NtUser along with flags (admin, ban chat, group member,
 * muted), a position, a group member level and several contribution ranks. The user is the only
 * field with a has-check, so the ints and flags read as 0 or false when unset.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceRoomBroadcasterOrBuilder
  extends MessageOrBuilder
{
  public abstract int getDailyContributeRank();
  
  public abstract int getGroupMemberLevel();
  
  public abstract boolean getIsAdmin();
  
  public abstract boolean getIsBanChat();
  
  public abstract boolean getIsGroupMember();
  
  public abstract boolean getIsMuted();
  
  /**
   * The new daily, weekly and monthly ranks are separate fields beside the daily and weekly ranks.
   * No getter here derives one rank from another.
   */
  public abstract int getNewDailyContributeRank();
  
  public abstract int getNewMonthlyContributeRank();
  
  public abstract int getNewWeeklyContributeRank();
  
  public abstract int getPosition();
  
  public abstract NtUser getUser();
  
  public abstract NtUserOrBuilder getUserOrBuilder();
  
  public abstract int getWeeklyContributeRank();
  
  public abstract boolean hasUser();
  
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
