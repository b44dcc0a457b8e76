/*
 * Lets callers read one message's fields the same way from the immutable message or from its
 * builder. Reflective MessageOrBuilder methods come first, then typed accessors. Each text field
 * pairs a String getter with a ByteString getter. The nested fromUser (NtUser), action
 * (NtAppAction) and scope (BcScope) messages each get has, get and getOrBuilder methods.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcH5ActivityBroadcastOrBuilder extends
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

  /**
   * getRepeatedField takes a zero-based index below getRepeatedFieldCount for the same descriptor;
   * none of the typed fields declared below is repeated.
   */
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

  java.lang.String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  java.lang.String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * hasAction tells an absent NtAppAction apart from one set to all defaults, which getAction
   * alone cannot show.
   */
  boolean hasAction();
  NtAppAction getAction();
  NtAppActionOrBuilder getActionOrBuilder();

  java.lang.String getIcon();
  com.google.protobuf.ByteString
      getIconBytes();

  java.lang.String getBgImg();
  com.google.protobuf.ByteString
      getBgImgBytes();

  boolean hasScope();
  BcScope getScope();
  BcScopeOrBuilder getScopeOrBuilder();

  /**
   * The V2 image and icon are separate fields from getBgImg and getIcon, each with its own String
   * and ByteString getter.
   */
  java.lang.String getBgImgV2();
  com.google.protobuf.ByteString
      getBgImgV2Bytes();

  java.lang.String getIconV2();
  com.google.protobuf.ByteString
      getIconV2Bytes();
}
