/*
 * Exposes read-only access to a room group update: room and group ids, an action, the voice-room
 * user involved, the member count and the creation time.
 */
package com.prilelor.elrorio.net.message;

public interface RmGroupUpdateOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  String getGroupId();
  com.google.protobuf.ByteString
      getGroupIdBytes();

  int getActionValue();
  RmGroupUpdate.Action getAction();

  boolean hasUser();
  NtVoiceRoomUser getUser();
  NtVoiceRoomUserOrBuilder getUserOrBuilder();

  int getMemberCount();

  long getCreateTime();
}
