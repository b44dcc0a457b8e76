package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLuckyWheelWinNoticeOrBuilder extends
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

  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  int getId();

  /**
   * Both money values are text, unlike the int getCount. Parse them before arithmetic and allow
   * for empty input.
   */
  java.lang.String getTotalMoney();
  com.google.protobuf.i_2
      getTotalMoneyBytes();

  java.lang.String getRewardName();
  com.google.protobuf.i_2
      getRewardNameBytes();

  java.lang.String getMoney();
  com.google.protobuf.i_2
      getMoneyBytes();

  /**
   * Reads as zero when not sent, with no has check to tell it from a real zero.
   */
  int getCount();

  java.lang.String getGameName();
  com.google.protobuf.i_2
      getGameNameBytes();

  /**
   * Action and scope read as default instances when unset. hasAction and hasScope distinguish
   * absence.
   */
  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  java.lang.String getActionText();
  com.google.protobuf.i_2
      getActionTextBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();
}
