/*
 * Exposes read-only access to a lucky gift screen notice: sender name, gift id, name and icon,
 * tab, count and times as text, bubble images, reward diamonds and reward icon.
 */
package com.prilelor.elrorio.net.message;

public interface RmLuckyGiftScreenNoticeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  String getUserName();
  com.google.protobuf.ByteString
      getUserNameBytes();

  String getGiftName();
  com.google.protobuf.ByteString
      getGiftNameBytes();

  String getGiftId();
  com.google.protobuf.ByteString
      getGiftIdBytes();

  String getGiftIcon();
  com.google.protobuf.ByteString
      getGiftIconBytes();

  int getGiftTabId();

  String getGiftCount();
  com.google.protobuf.ByteString
      getGiftCountBytes();

  String getTimes();
  com.google.protobuf.ByteString
      getTimesBytes();

  String getBubbleUrl();
  com.google.protobuf.ByteString
      getBubbleUrlBytes();

  /**
   * The only numeric amount in this notice; gift count and times are strings and need parsing
   * before they can be compared with it.
   */
  long getLuckyRewardDiamonds();

  String getBubbleB2Url();
  com.google.protobuf.ByteString
      getBubbleB2UrlBytes();

  String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();
}
