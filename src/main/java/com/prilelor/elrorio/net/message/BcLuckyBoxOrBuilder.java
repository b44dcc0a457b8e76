/*
 * Defines typed read access for a protobuf message, implemented by both the message and its
 * builder. Nearly all fields are text, exposed as a String plus a ByteString. type and giftTabId
 * are the only numeric fields. There is no nested message, so no has methods appear among the
 * typed getters. The reflective MessageOrBuilder calls are repeated at the top.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLuckyBoxOrBuilder extends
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

  java.lang.String getUid();
  com.google.protobuf.ByteString
      getUidBytes();

  java.lang.String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  java.lang.String getGiftName();
  com.google.protobuf.ByteString
      getGiftNameBytes();

  java.lang.String getBoxUrl();
  com.google.protobuf.ByteString
      getBoxUrlBytes();

  java.lang.String getGiftUrl();
  com.google.protobuf.ByteString
      getGiftUrlBytes();

  java.lang.String getMeUid();
  com.google.protobuf.ByteString
      getMeUidBytes();

  java.lang.String getMeName();
  com.google.protobuf.ByteString
      getMeNameBytes();

  /**
   * int with no has method; 0 is both its default and what an unset field reads as.
   */
  int getType();

  /**
   * getBoxDiamond and getNeedDiamond return text, not numbers, so a caller comparing the two must
   * parse them and handle text that does not parse.
   */
  java.lang.String getBoxDiamond();
  com.google.protobuf.ByteString
      getBoxDiamondBytes();

  java.lang.String getNeedDiamond();
  com.google.protobuf.ByteString
      getNeedDiamondBytes();

  /**
   * getGiftId is text here, while the tab id below is an int.
   */
  java.lang.String getGiftId();
  com.google.protobuf.ByteString
      getGiftIdBytes();

  java.lang.String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  int getGiftTabId();
}
