package com.prilelor.elrorio.net.message;

/**
 * Neither string has a has-method, so an unset action or icon looks the same as one sent empty.
 */
public interface NtRoomTitleInfoOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The action.
   */
  String getAction();
  /**
   * @return The bytes for action.
   */
  com.google.protobuf.ByteString
      getActionBytes();

  /**
   * @return The icon.
   */
  String getIcon();
  /**
   * @return The bytes for icon.
   */
  com.google.protobuf.ByteString
      getIconBytes();
}
