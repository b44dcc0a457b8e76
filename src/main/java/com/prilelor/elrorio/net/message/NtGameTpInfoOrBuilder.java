/*
 * Gives read access to the live state of a game round: a round id, a state code with its message,
 * a countdown in seconds, an online user count, and two repeated message lists. Those lists are
 * the boss users and the areas. It is nested in the init message and reuses the area and boss user
 * types. Each list can be read as messages or as OrBuilder views.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameTpInfoOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  /**
   * A 64-bit long, unlike the int state fields, so it is not limited to the int range.
   */
  public abstract long getRoundId();
  
  public abstract int getState();
  
  public abstract String getStateMessage();
  
  public abstract com.google.protobuf.ByteString getStateMessageBytes();
  
  public abstract int getCountdownSeconds();
  
  public abstract int getOnlineUserCount();
  
  public abstract List<NtGameTpBossUser> getBossUsersList();
  
  /**
   * Index runs from 0 to getBossUsersCount()-1; any other index throws IndexOutOfBoundsException.
   */
  public abstract NtGameTpBossUser getBossUsers(int index);
  
  public abstract int getBossUsersCount();
  
  /**
   * Lists the same users as getBossUsersList, typed as OrBuilder views so a builder can expose
   * nested builders.
   */
  public abstract List<? extends NtGameTpBossUserOrBuilder> getBossUsersOrBuilderList();
  
  public abstract NtGameTpBossUserOrBuilder getBossUsersOrBuilder(int index);
  
  /**
   * Areas use the same message type as the result message, so one area can be read the same way in
   * both places.
   */
  public abstract List<NtGameTpArea> getAreasList();
  
  public abstract NtGameTpArea getAreas(int index);
  
  public abstract int getAreasCount();
  
  public abstract List<? extends NtGameTpAreaOrBuilder> getAreasOrBuilderList();
  
  public abstract NtGameTpAreaOrBuilder getAreasOrBuilder(int index);
  
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract com.google.protobuf.Message getDefaultInstanceForType();
  
  @Override
  public abstract com.google.protobuf.Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  public abstract com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  @Override
  public abstract com.google.protobuf.UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  @Override
  public abstract boolean isInitialized();
}
