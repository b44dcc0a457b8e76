package com.prilelor.elrorio.net.message;

/**
 * Read-only view shared by the message and its builder. Unset string fields read as empty, never
 * null.
 */
public interface NtRoomShownOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The roomId.
   */
  String getRoomId();
  /**
   * @return The bytes for roomId.
   */
  com.google.protobuf.ByteString
      getRoomIdBytes();

  /**
   * @return The responseCs.
   */
  String getResponseCs();
  /**
   * @return The bytes for responseCs.
   */
  com.google.protobuf.ByteString
      getResponseCsBytes();
}
