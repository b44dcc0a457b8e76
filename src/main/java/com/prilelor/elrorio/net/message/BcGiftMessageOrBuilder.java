package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read side shared by the gift broadcast message and its builder; every getter here only reads.
 */
public interface BcGiftMessageOrBuilder extends
    com.google.protobuf.i1_2 {

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  com.google.protobuf.d1_2 getDefaultInstanceForType();

  @Override
  com.google.protobuf.o_2.b_2 getDescriptorForType();

  @Override
  Object getField(com.google.protobuf.o_2.g_2 field);

  String getInitializationErrorString();

  com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

  Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

  int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

  @Override
  com.google.protobuf.n2_2 getUnknownFields();

  @Override
  boolean hasField(com.google.protobuf.o_2.g_2 field);

  boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

  @Override
  boolean isInitialized();

  /**
   * Each text field has a Bytes twin that returns the same field as raw bytes.
   */
  java.lang.String getAction();
  com.google.protobuf.i_2
      getActionBytes();

  /**
   * Sub-messages come with a has check. The plain getter on an unset one returns an empty default
   * instance, never null.
   */
  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  boolean hasToUser();
  NtUser getToUser();
  NtUserOrBuilder getToUserOrBuilder();

  boolean hasNtGiftGive();
  NtGift getNtGiftGive();
  NtGiftOrBuilder getNtGiftGiveOrBuilder();

  /**
   * Scalars have no has check, so a missing value reads as false, zero or empty, the same as one
   * sent that way.
   */
  boolean getLuckyGift();

  int getLuckyRewardTimes();

  java.lang.String getLuckyRewardIconUrl();
  com.google.protobuf.i_2
      getLuckyRewardIconUrlBytes();

  long getLuckyRewardDiamonds();

  int getType();

  int getId();

  java.lang.String getBgImg();
  com.google.protobuf.i_2
      getBgImgBytes();

  java.lang.String getIcon();
  com.google.protobuf.i_2
      getIconBytes();

  int getNewCountDown();

  java.lang.String getNewIcon();
  com.google.protobuf.i_2
      getNewIconBytes();

  java.lang.String getNewRewardIcon();
  com.google.protobuf.i_2
      getNewRewardIconBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  java.lang.String getRoomId();
  com.google.protobuf.i_2
      getRoomIdBytes();

  boolean hasNewBgImgSupportRtl();
  NTUrl getNewBgImgSupportRtl();
  NTUrlOrBuilder getNewBgImgSupportRtlOrBuilder();

  int getGiftTabId();

  /**
   * This is a separate field from getBgImg, and each is empty on its own when not sent.
   */
  java.lang.String getBgImgV2();
  com.google.protobuf.i_2
      getBgImgV2Bytes();

  java.lang.String getIconV2();
  com.google.protobuf.i_2
      getIconV2Bytes();
}
