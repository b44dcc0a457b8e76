package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5ActivityBroadcastOrBuilder extends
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

  /**
   * An unset sender reads as an empty default NtUser. Check hasFromUser before treating its fields
   * as real.
   */
  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  java.lang.String getActivityId();
  com.google.protobuf.i_2
      getActivityIdBytes();

  java.lang.String getRewardIcon();
  com.google.protobuf.i_2
      getRewardIconBytes();

  java.lang.String getMessage();
  com.google.protobuf.i_2
      getMessageBytes();

  /**
   * The same holds for the action and scope sub-messages: a has check is the only way to tell
   * absent from empty.
   */
  boolean hasAction();
  NtAppAction getAction();
  NtAppActionOrBuilder getActionOrBuilder();

  java.lang.String getIcon();
  com.google.protobuf.i_2
      getIconBytes();

  java.lang.String getBgImg();
  com.google.protobuf.i_2
      getBgImgBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  /**
   * This is held apart from getBgImg, and getIconV2 from getIcon. Either may be empty while the
   * other is set.
   */
  java.lang.String getBgImgV2();
  com.google.protobuf.i_2
      getBgImgV2Bytes();

  java.lang.String getIconV2();
  com.google.protobuf.i_2
      getIconV2Bytes();
}
