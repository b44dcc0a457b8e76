package com.prilelor.elrorio.net.message;

/**
 * Reuses NtSetRoomAdminRequest.Action, so any change to that enum also changes what this response
 * can carry. Unknown numbers still survive in getActionValue.
 */
public interface NtSetRoomAdminResponseOrBuilder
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
