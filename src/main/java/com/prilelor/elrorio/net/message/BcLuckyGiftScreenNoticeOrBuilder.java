package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLuckyGiftScreenNoticeOrBuilder extends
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

  java.lang.String getUserName();
  com.google.protobuf.i_2
      getUserNameBytes();

  java.lang.String getGiftName();
  com.google.protobuf.i_2
      getGiftNameBytes();

  java.lang.String getGiftId();
  com.google.protobuf.i_2
      getGiftIdBytes();

  int getGiftTabId();

  /**
   * Count and times are strings, while getLuckyRewardDiamonds is a long. Parse the strings and
   * allow for empty or non-numeric text.
   */
  java.lang.String getGiftCount();
  com.google.protobuf.i_2
      getGiftCountBytes();

  java.lang.String getGiftIcon();
  com.google.protobuf.i_2
      getGiftIconBytes();

  java.lang.String getTimes();
  com.google.protobuf.i_2
      getTimesBytes();

  /**
   * 64-bit amount, so narrowing it to int can overflow. It reads as zero when absent.
   */
  long getLuckyRewardDiamonds();

  java.lang.String getRewardIcon();
  com.google.protobuf.i_2
      getRewardIconBytes();

  java.lang.String getBubbleUrl();
  com.google.protobuf.i_2
      getBubbleUrlBytes();

  /**
   * This is independent of getBubbleUrl, and each may be empty on its own.
   */
  java.lang.String getBubbleB2Url();
  com.google.protobuf.i_2
      getBubbleB2UrlBytes();
}
