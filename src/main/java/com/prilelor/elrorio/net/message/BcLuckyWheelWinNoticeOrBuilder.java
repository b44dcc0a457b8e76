/*
 * Provides read access to a protobuf message's fields, shared by the message and its builder. The
 * nested fromUser, action (NtClientAction) and scope (BcScope) messages each have a presence check
 * and an OrBuilder view. The money amounts, reward name, game name and action text are strings
 * paired with ByteString getters. id and count are ints.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLuckyWheelWinNoticeOrBuilder extends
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

  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  int getId();

  /**
   * getTotalMoney and getMoney are strings, so any sum or comparison needs parsing, whereas
   * getCount is an int.
   */
  java.lang.String getTotalMoney();
  com.google.protobuf.ByteString
      getTotalMoneyBytes();

  java.lang.String getRewardName();
  com.google.protobuf.ByteString
      getRewardNameBytes();

  java.lang.String getMoney();
  com.google.protobuf.ByteString
      getMoneyBytes();

  int getCount();

  java.lang.String getGameName();
  com.google.protobuf.ByteString
      getGameNameBytes();

  /**
   * hasAction and hasScope tell an absent nested message from one set to defaults, since the plain
   * getters return a default instance when unset.
   */
  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  java.lang.String getActionText();
  com.google.protobuf.ByteString
      getActionTextBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();
}
