/*
 * Reads a protobuf message's fields identically from the built message or its builder. Reflective
 * descriptor-based lookups are restated from MessageOrBuilder, followed by typed getters. The
 * gameId enum comes as a raw number and as a GameId. The nested fromUser, action and scope
 * messages come with presence checks. Text fields pair a String with its ByteString form.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5GameWinNoticeOrBuilder extends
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
   * Use getGameIdValue when the number must be kept even if GameId has no matching constant;
   * getGameId then returns UNRECOGNIZED.
   */
  int getGameIdValue();
  GameId getGameId();

  int getId();

  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  java.lang.String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  java.lang.String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  /**
   * getNewGameId is a plain int kept apart from the enum gameId, so the two can differ.
   */
  int getNewGameId();

  java.lang.String getActionText();
  com.google.protobuf.ByteString
      getActionTextBytes();

  /**
   * No has method is declared for this boolean, so false and unset read the same.
   */
  boolean getMalacca();
}
