package com.prilelor.elrorio.net.message;

/**
 * Ranks have no presence check, so an unset rank reads as 0, the same as a rank of 0 that was
 * sent.
 */
public interface NtRoomTopContributorOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The dailyRank.
   */
  int getDailyRank();

  /**
   * @return The weeklyRank.
   */
  int getWeeklyRank();

  /**
   * @return The avatar.
   */
  String getAvatar();
  /**
   * @return The bytes for avatar.
   */
  com.google.protobuf.ByteString
      getAvatarBytes();
}
