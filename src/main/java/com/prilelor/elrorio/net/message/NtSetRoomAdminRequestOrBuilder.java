package com.prilelor.elrorio.net.message;

/**
 * getActionValue gives the raw wire number. getAction maps that number and yields UNRECOGNIZED for
 * numbers this build does not know.
 */
public interface NtSetRoomAdminRequestOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 目标uid，id
   * </pre>
   *
   * @return The uid.
   */
  String getUid();
  /**
   * <pre>
   * 目标uid，id
   * </pre>
   *
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();

  /**
   * <pre>
   * 操作类型
   * </pre>
   *
   * @return The enum numeric value on the wire for action.
   */
  int getActionValue();
  /**
   * <pre>
   * 操作类型
   * </pre>
   *
   * @return The action.
   */
  NtSetRoomAdminRequest.Action getAction();
}
