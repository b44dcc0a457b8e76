/*
 * Exposes the fields of a protobuf message through one interface implemented by both the message
 * and its builder. Alongside the restated reflective MessageOrBuilder calls, it offers typed
 * getters. Numbers are int or long, text comes as a String/ByteString pair, and gameId is an enum
 * with raw and typed forms. The nested fromUser, action and scope messages each have has, get and
 * getOrBuilder accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5GameUserWinMoneyOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  com.google.protobuf.Message getDefaultInstanceForType();

  @Override
  com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

  @Override
  com.google.protobuf.UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

  boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();

  /**
   * Plain int with no has method, so a value of 0 and an unset field read the same.
   */
  int getType();

  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  /**
   * A long field, so amounts beyond the 32-bit int range of the other numbers here still fit.
   */
  long getWinMoney();

  /**
   * One enum field read two ways: the raw number, or the GameId constant it maps to, which
   * protobuf reports as UNRECOGNIZED for numbers GameId lacks.
   */
  int getGameIdValue();
  GameId getGameId();

  java.lang.String getGameName();
  com.google.protobuf.ByteString
      getGameNameBytes();

  java.lang.String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  java.lang.String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  int getId();

  java.lang.String getIcon();
  com.google.protobuf.ByteString
      getIconBytes();

  int getNewCountDown();

  /**
   * getNewGameId is a separate int, not derived from the GameId enum above.
   */
  int getNewGameId();

  java.lang.String getNewIcon();
  com.google.protobuf.ByteString
      getNewIconBytes();

  java.lang.String getNewRewardIcon();
  com.google.protobuf.ByteString
      getNewRewardIconBytes();

  java.lang.String getNewBgImg();
  com.google.protobuf.ByteString
      getNewBgImgBytes();

  java.lang.String getBgImg();
  com.google.protobuf.ByteString
      getBgImgBytes();

  /**
   * action here is an NtClientAction, not the NtAppAction used by the activity messages in this
   * package.
   */
  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  java.lang.String getIconV2();
  com.google.protobuf.ByteString
      getIconV2Bytes();

  java.lang.String getBgImgV2();
  com.google.protobuf.ByteString
      getBgImgV2Bytes();
}
