package com.prilelor.elrorio.net.message;

/**
 * gameId has no presence. An unset value reads as 0, the same as an explicit game id of 0.
 */
public interface NtStartRoomGameRequestOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 开始游戏的房间id
   * </pre>
   *
   * @return The roomId.
   */
  String getRoomId();
  /**
   * <pre>
   * 开始游戏的房间id
   * </pre>
   *
   * @return The bytes for roomId.
   */
  com.google.protobuf.ByteString
      getRoomIdBytes();

  /**
   * <pre>
   * 游戏id
   * </pre>
   *
   * @return The gameId.
   */
  int getGameId();
}
