/*
 * Exposes read-only access to an H5 game-win notice: the game enum, notice id and text, an
 * optional client action and triggering user, a plain integer new game id, scope, reward icon and
 * action text.
 */
package com.prilelor.elrorio.net.message;

public interface RmH5GameWinNoticeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * Raw enum number of the game; getNewGameId is a separate plain integer not tied to this enum.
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
   * 新游戏id
   */
  int getNewGameId();

  /**
   * 是否走马拉卡
   */
  boolean getMalacca();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  String getActionText();
  com.google.protobuf.ByteString
      getActionTextBytes();
}
