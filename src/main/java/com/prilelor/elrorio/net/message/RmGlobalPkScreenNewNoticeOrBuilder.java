/*
 * Exposes read-only access to a global PK screen notice: usage, source and jump room ids, room
 * name, full content text, a numeric type and the PK hour as text. Every field is scalar, so none
 * has a has-method.
 */
package com.prilelor.elrorio.net.message;

public interface RmGlobalPkScreenNewNoticeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  String getUsage();
  com.google.protobuf.ByteString
      getUsageBytes();

  String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  String getJumpRoomId();
  com.google.protobuf.ByteString
      getJumpRoomIdBytes();

  String getRoomName();
  com.google.protobuf.ByteString
      getRoomNameBytes();

  String getCompleteContent();
  com.google.protobuf.ByteString
      getCompleteContentBytes();

  int getType();

  String getPkHourTime();
  com.google.protobuf.ByteString
      getPkHourTimeBytes();
}
