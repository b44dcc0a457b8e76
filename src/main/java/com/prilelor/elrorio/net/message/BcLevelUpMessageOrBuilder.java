package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLevelUpMessageOrBuilder extends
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

  java.lang.String getMessage();
  com.google.protobuf.i_2
      getMessageBytes();

  java.lang.String getRoomId();
  com.google.protobuf.i_2
      getRoomIdBytes();

  /**
   * The store item, action and scope are sub-messages. Unset ones read as default instances, so
   * check the matching has method before use.
   */
  boolean hasItem();
  NtStoreItem getItem();
  NtStoreItemOrBuilder getItemOrBuilder();

  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  java.lang.String getNewIcon();
  com.google.protobuf.i_2
      getNewIconBytes();

  int getNewCountDown();

  java.lang.String getNewRewardIcon();
  com.google.protobuf.i_2
      getNewRewardIconBytes();

  java.lang.String getNewBgImg();
  com.google.protobuf.i_2
      getNewBgImgBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  /**
   * type, id and newCountDown read as zero when not sent, and that zero cannot be told from an
   * explicit zero.
   */
  int getType();

  int getId();

  /**
   * The V2 images and getIcon/getBgImg are separate fields, each empty on its own when missing.
   */
  java.lang.String getBgImgV2();
  com.google.protobuf.i_2
      getBgImgV2Bytes();

  java.lang.String getIconV2();
  com.google.protobuf.i_2
      getIconV2Bytes();

  java.lang.String getIcon();
  com.google.protobuf.i_2
      getIconBytes();

  java.lang.String getBgImg();
  com.google.protobuf.i_2
      getBgImgBytes();
}
