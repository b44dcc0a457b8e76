package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5GameUserWinMoneyOrBuilder extends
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
   * type, id and newCountDown have no has check, so zero also means not sent.
   */
  int getType();

  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  /**
   * The amount is a 64-bit integer, so reading it into an int would truncate large wins. It reads
   * as zero when absent.
   */
  long getWinMoney();

  /**
   * Raw enum number, kept even when GameId has no constant for it.
   */
  int getGameIdValue();
  GameId getGameId();

  java.lang.String getGameName();
  com.google.protobuf.i_2
      getGameNameBytes();

  java.lang.String getRewardIcon();
  com.google.protobuf.i_2
      getRewardIconBytes();

  java.lang.String getMessage();
  com.google.protobuf.i_2
      getMessageBytes();

  int getId();

  java.lang.String getIcon();
  com.google.protobuf.i_2
      getIconBytes();

  int getNewCountDown();

  /**
   * This is a separate int from getGameId and has no enum mapping.
   */
  int getNewGameId();

  java.lang.String getNewIcon();
  com.google.protobuf.i_2
      getNewIconBytes();

  java.lang.String getNewRewardIcon();
  com.google.protobuf.i_2
      getNewRewardIconBytes();

  java.lang.String getNewBgImg();
  com.google.protobuf.i_2
      getNewBgImgBytes();

  java.lang.String getBgImg();
  com.google.protobuf.i_2
      getBgImgBytes();

  /**
   * The action here is NtClientAction, not the NtAppAction used by the H5 activity messages.
   */
  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  java.lang.String getIconV2();
  com.google.protobuf.i_2
      getIconV2Bytes();

  java.lang.String getBgImgV2();
  com.google.protobuf.i_2
      getBgImgV2Bytes();
}
