/*
 * Gives shared read access to a protobuf message's fields, for both the message and its builder.
 * The reflective MessageOrBuilder methods come first, then typed getters. The nested fromUser
 * (NtUser), item (NtStoreItem), action (NtClientAction) and scope (BcScope) messages each have
 * has, get and getOrBuilder. Text fields such as message, roomId and the icon and image strings
 * each have String and ByteString forms. type, id and newCountDown are ints.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLevelUpMessageOrBuilder extends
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

  java.lang.String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  java.lang.String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  /**
   * hasItem reports whether the nested NtStoreItem was set; getItemOrBuilder lets a builder expose
   * its nested builder view without building a copy.
   */
  boolean hasItem();
  NtStoreItem getItem();
  NtStoreItemOrBuilder getItemOrBuilder();

  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

  java.lang.String getNewIcon();
  com.google.protobuf.ByteString
      getNewIconBytes();

  /**
   * An int with no has method; a value of 0 may mean either zero or never set.
   */
  int getNewCountDown();

  java.lang.String getNewRewardIcon();
  com.google.protobuf.ByteString
      getNewRewardIconBytes();

  java.lang.String getNewBgImg();
  com.google.protobuf.ByteString
      getNewBgImgBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  int getType();

  int getId();

  /**
   * The V2 variants and the plain getIcon and getBgImg are four separate text fields, each
   * readable as a String or a ByteString.
   */
  java.lang.String getBgImgV2();
  com.google.protobuf.ByteString
      getBgImgV2Bytes();

  java.lang.String getIconV2();
  com.google.protobuf.ByteString
      getIconV2Bytes();

  java.lang.String getIcon();
  com.google.protobuf.ByteString
      getIconBytes();

  java.lang.String getBgImg();
  com.google.protobuf.ByteString
      getBgImgBytes();
}
