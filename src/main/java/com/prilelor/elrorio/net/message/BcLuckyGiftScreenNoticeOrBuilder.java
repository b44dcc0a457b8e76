/*
 * Exposes, to both a protobuf message and its builder, read access to a flat set of fields with no
 * nested messages. Text fields such as userName, giftName, giftId, giftCount, giftIcon, times and
 * the icon and bubble URLs each come as a String and a ByteString. giftTabId is an int,
 * luckyRewardDiamonds a long. Reflective MessageOrBuilder calls are restated first.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLuckyGiftScreenNoticeOrBuilder extends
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

  /**
   * Under protobuf, hasField on a field without presence tracking is true only when its value
   * differs from the default.
   */
  @Override
  boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

  boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();

  java.lang.String getUserName();
  com.google.protobuf.ByteString
      getUserNameBytes();

  java.lang.String getGiftName();
  com.google.protobuf.ByteString
      getGiftNameBytes();

  java.lang.String getGiftId();
  com.google.protobuf.ByteString
      getGiftIdBytes();

  int getGiftTabId();

  /**
   * getGiftCount and getTimes are text fields, so arithmetic on them needs parsing first, unlike
   * the long getLuckyRewardDiamonds.
   */
  java.lang.String getGiftCount();
  com.google.protobuf.ByteString
      getGiftCountBytes();

  java.lang.String getGiftIcon();
  com.google.protobuf.ByteString
      getGiftIconBytes();

  java.lang.String getTimes();
  com.google.protobuf.ByteString
      getTimesBytes();

  long getLuckyRewardDiamonds();

  java.lang.String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  java.lang.String getBubbleUrl();
  com.google.protobuf.ByteString
      getBubbleUrlBytes();

  /**
   * getBubbleB2Url is a separate field beside getBubbleUrl, read on its own.
   */
  java.lang.String getBubbleB2Url();
  com.google.protobuf.ByteString
      getBubbleB2UrlBytes();
}
