/*
 * Exposes read-only access to an image-text chat line: two background URLs, message text, its font
 * color as an int and an optional app action opened on tap.
 */
package com.prilelor.elrorio.net.message;

public interface RmImageTextChatOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * 背景url
   */
  String getBackgroundUrl();
  /**
   * 背景url
   */
  com.google.protobuf.ByteString
      getBackgroundUrlBytes();

  /**
   * 消息
   */
  String getMessage();
  /**
   * 消息
   */
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * message字段内容的字体颜色
   */
  int getTextColor();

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
   * Second background URL, read independently of getBackgroundUrl, as a string or as UTF-8 bytes.
   */
  String getBackgroundUrl2();
  com.google.protobuf.ByteString
      getBackgroundUrl2Bytes();
}
