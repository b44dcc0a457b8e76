/*
 * Exposes read-only access to an H5 activity notice: activity type, message, optional app action
 * and triggering user, action text, broadcast scope, reward icon and usage.
 */
package com.prilelor.elrorio.net.message;

public interface RmH5ActivityNoticeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * Raw enum number, kept readable even when getActivityType has no named constant matching it.
   */
  int getActivityTypeValue();
  ActivityType getActivityType();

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
  NtAppAction getAction();
  /**
   * 动作点击跳转内容
   */
  NtAppActionOrBuilder getActionOrBuilder();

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

  String getActionText();
  com.google.protobuf.ByteString
      getActionTextBytes();

  /**
   * Check this before relying on getScope, which returns a default scope when none is set.
   */
  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  String getUsage();
  com.google.protobuf.ByteString
      getUsageBytes();
}
