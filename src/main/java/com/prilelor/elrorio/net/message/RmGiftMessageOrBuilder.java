/*
 * Exposes read-only access to a gift message. It names the sender and receiver twice, once as
 * voice-room users and once as plain users, and adds the gift given, a creation time and flags for
 * closing effects, notice and clicks.
 */
package com.prilelor.elrorio.net.message;

public interface RmGiftMessageOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * 发送人
   */
  boolean hasFrom();
  /**
   * 发送人
   */
  NtVoiceRoomUser getFrom();
  /**
   * 发送人
   */
  NtVoiceRoomUserOrBuilder getFromOrBuilder();

  /**
   * 接收人
   */
  boolean hasTo();
  /**
   * 接收人
   */
  NtVoiceRoomUser getTo();
  /**
   * 接收人
   */
  NtVoiceRoomUserOrBuilder getToOrBuilder();

  /**
   * Tells an unset gift from one set to defaults, because getNtGiftGive returns a default instance
   * rather than null when the gift is absent.
   */
  boolean hasNtGiftGive();
  NtGift getNtGiftGive();
  NtGiftOrBuilder getNtGiftGiveOrBuilder();

  /**
   * 发送人
   */
  boolean hasFromUser();
  /**
   * 发送人
   */
  NtUser getFromUser();
  /**
   * 发送人
   */
  NtUserOrBuilder getFromUserOrBuilder();

  /**
   * 接收人
   */
  boolean hasToUser();
  /**
   * 接收人
   */
  NtUser getToUser();
  /**
   * 接收人
   */
  NtUserOrBuilder getToUserOrBuilder();

  boolean getCloseEffects();

  boolean getCloseNotice();

  String getBgType();
  com.google.protobuf.ByteString
      getBgTypeBytes();

  long getCreateTime();

  boolean getCloseClicks();
}
