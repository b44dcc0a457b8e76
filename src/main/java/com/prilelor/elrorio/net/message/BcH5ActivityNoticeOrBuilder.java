/*
 * Provides typed and reflective read access to a message, shared by the message class and its
 * builder. Text fields such as activityId, from, to, the two message strings, rewardIcon, usage
 * and actionText each come as a String plus a ByteString. Nested fromUser, action and scope
 * messages carry presence checks. The activity type is an enum readable both as a raw number and
 * as an ActivityType constant.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5ActivityNoticeOrBuilder extends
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

  /**
   * Joins the findInitializationErrors entries into one String, for logging or an exception
   * message.
   */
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

  java.lang.String getActivityId();
  com.google.protobuf.ByteString
      getActivityIdBytes();

  /**
   * getFrom and getTo are plain text fields, distinct from the nested fromUser message above.
   */
  java.lang.String getFrom();
  com.google.protobuf.ByteString
      getFromBytes();

  java.lang.String getTo();
  com.google.protobuf.ByteString
      getToBytes();

  java.lang.String getFromMessage();
  com.google.protobuf.ByteString
      getFromMessageBytes();

  java.lang.String getToMessage();
  com.google.protobuf.ByteString
      getToMessageBytes();

  boolean hasAction();
  NtAppAction getAction();
  NtAppActionOrBuilder getActionOrBuilder();

  java.lang.String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  /**
   * getActivityTypeValue returns the raw wire number, while getActivityType maps it to
   * ActivityType; protobuf yields UNRECOGNIZED when that number has no constant, so keep the Value
   * form if the number must survive.
   */
  int getActivityTypeValue();
  ActivityType getActivityType();

  java.lang.String getUsage();
  com.google.protobuf.ByteString
      getUsageBytes();

  /**
   * hasScope is the only way to tell whether a BcScope was set, because getScope returns a default
   * instance otherwise.
   */
  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  java.lang.String getActionText();
  com.google.protobuf.ByteString
      getActionTextBytes();
}
