/*
 * Read-only view of a request sent when a gift combo ends: session id, reward diamond and bonus
 * amounts carried as strings, an int type and a receiver uid.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGiftComboEndedRequestOrBuilder extends
    MessageOrBuilder {

  String getComboSessionId();
  com.google.protobuf.ByteString
      getComboSessionIdBytes();

  String getComboRewardDiamonds();
  com.google.protobuf.ByteString
      getComboRewardDiamondsBytes();

  String getComboRewardBonus();
  com.google.protobuf.ByteString
      getComboRewardBonusBytes();

  int getType();

  String getReceivedUid();
  com.google.protobuf.ByteString
      getReceivedUidBytes();
}
