/*
 * Exposes read-only access to an in-room response that bundles an external game info response, a
 * player list response, the game id and a status code.
 */
package com.prilelor.elrorio.net.message;

public interface RmInRoomResponseOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  boolean hasResponse();
  NtExtGameInfoResponse getResponse();
  NtExtGameInfoResponseOrBuilder getResponseOrBuilder();

  boolean hasPlayerList();
  GmInRoomPlayerListResponse getPlayerList();
  GmInRoomPlayerListResponseOrBuilder getPlayerListOrBuilder();

  /**
   * 游戏id
   */
  int getGameId();

  int getStatus();
}
