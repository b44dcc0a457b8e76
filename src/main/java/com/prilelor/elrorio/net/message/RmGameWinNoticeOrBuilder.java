/*
 * Exposes read-only access to a game-win notice, shared by the message and its builder: the game,
 * notice text, an optional click action, the triggering user and a broadcast scope.
 */
package com.prilelor.elrorio.net.message;

public interface RmGameWinNoticeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * Raw enum number of the game, readable even when getGameId has no named constant matching it.
   */
  int getGameIdValue();
  GameId getGameId();

  int getId();

  String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * 动作点击跳转内容
   */
  boolean hasAction();
  /**
   * 动作点击跳转内容
   */
  NtClientAction getAction();
  /**
   * 动作点击跳转内容
   */
  NtClientActionOrBuilder getActionOrBuilder();

  /**
   * 触发用户
   */
  boolean hasFromUser();
  /**
   * 触发用户
   */
  NtUser getFromUser();
  /**
   * 触发用户
   */
  NtUserOrBuilder getFromUserOrBuilder();

  /**
   * 是否走马拉卡
   */
  boolean getMalacca();

  String getActionText();
  com.google.protobuf.ByteString
      getActionTextBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();
}
