package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5GameWinNoticeOrBuilder extends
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
   * Raw enum number, kept even without a matching GameId constant. getNewGameId is a separate
   * plain int.
   */
  int getGameIdValue();
  GameId getGameId();

  int getId();

  /**
   * An unset sender, action or scope reads as a default instance. Only the has checks tell absence
   * apart.
   */
  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  java.lang.String getMessage();
  com.google.protobuf.i_2
      getMessageBytes();

  java.lang.String getRewardIcon();
  com.google.protobuf.i_2
      getRewardIconBytes();

  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  int getNewGameId();

  java.lang.String getActionText();
  com.google.protobuf.i_2
      getActionTextBytes();

  /**
   * When absent this reads as false, the same as an explicit false.
   */
  boolean getMalacca();
}
