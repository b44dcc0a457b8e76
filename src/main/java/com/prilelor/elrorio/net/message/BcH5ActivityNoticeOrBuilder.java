package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5ActivityNoticeOrBuilder extends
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

  java.lang.String getActivityId();
  com.google.protobuf.i_2
      getActivityIdBytes();

  /**
   * getFrom and getTo are plain strings, not NtUser. Only the sender has a full user sub-message
   * here.
   */
  java.lang.String getFrom();
  com.google.protobuf.i_2
      getFromBytes();

  java.lang.String getTo();
  com.google.protobuf.i_2
      getToBytes();

  java.lang.String getFromMessage();
  com.google.protobuf.i_2
      getFromMessageBytes();

  java.lang.String getToMessage();
  com.google.protobuf.i_2
      getToMessageBytes();

  /**
   * An absent action or scope reads as a default instance. Use hasAction and hasScope to tell it
   * apart.
   */
  boolean hasAction();
  NtAppAction getAction();
  NtAppActionOrBuilder getActionOrBuilder();

  java.lang.String getRewardIcon();
  com.google.protobuf.i_2
      getRewardIconBytes();

  /**
   * The Value form returns the raw wire number, which survives even when it matches no
   * ActivityType constant. getActivityType maps it to the enum.
   */
  int getActivityTypeValue();
  ActivityType getActivityType();

  java.lang.String getUsage();
  com.google.protobuf.i_2
      getUsageBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  java.lang.String getActionText();
  com.google.protobuf.i_2
      getActionTextBytes();
}
