/*
 * Declares the read-only side shared by a protobuf message and its builder, so code can read
 * fields from either without knowing which one it holds. The opening block repeats the reflective
 * MessageOrBuilder calls, which look fields up by descriptor. The rest are typed accessors.
 * Scalars come back as plain values, each text field as a String plus a ByteString view, and each
 * nested message (fromUser, toUser, ntGiftGive, scope, newBgImgSupportRtl) as a
 * has/get/getOrBuilder trio.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGiftMessageOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * Returns descriptions of required fields that are unset; the List is raw, so callers cast its
   * String elements themselves.
   */
  List findInitializationErrors();

  /**
   * Raw Map keyed by FieldDescriptor; protobuf fills it only with fields that are present, so a
   * scalar left at its default does not appear.
   */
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
   * getAction and getActionBytes read one field: the ByteString is that text's UTF-8 encoding,
   * handy when bytes must pass through without decoding.
   */
  java.lang.String getAction();
  com.google.protobuf.ByteString
      getActionBytes();

  /**
   * hasFromUser matters because under protobuf rules getFromUser returns a default NtUser rather
   * than null when the field was never set.
   */
  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  boolean hasToUser();
  NtUser getToUser();
  NtUserOrBuilder getToUserOrBuilder();

  boolean hasNtGiftGive();
  NtGift getNtGiftGive();
  NtGiftOrBuilder getNtGiftGiveOrBuilder();

  boolean getLuckyGift();

  int getLuckyRewardTimes();

  java.lang.String getLuckyRewardIconUrl();
  com.google.protobuf.ByteString
      getLuckyRewardIconUrlBytes();

  /**
   * A long, unlike the int fields around it, so values beyond the 32-bit range still fit.
   */
  long getLuckyRewardDiamonds();

  int getType();

  int getId();

  java.lang.String getBgImg();
  com.google.protobuf.ByteString
      getBgImgBytes();

  java.lang.String getIcon();
  com.google.protobuf.ByteString
      getIconBytes();

  int getNewCountDown();

  java.lang.String getNewIcon();
  com.google.protobuf.ByteString
      getNewIconBytes();

  java.lang.String getNewRewardIcon();
  com.google.protobuf.ByteString
      getNewRewardIconBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  java.lang.String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  /**
   * Check hasNewBgImgSupportRtl first; getNewBgImgSupportRtl on its own cannot tell an unset NTUrl
   * from an empty one.
   */
  boolean hasNewBgImgSupportRtl();
  NTUrl getNewBgImgSupportRtl();
  NTUrlOrBuilder getNewBgImgSupportRtlOrBuilder();

  int getGiftTabId();

  java.lang.String getBgImgV2();
  com.google.protobuf.ByteString
      getBgImgV2Bytes();

  java.lang.String getIconV2();
  com.google.protobuf.ByteString
      getIconV2Bytes();
}
