/*
 * Presents the fields of a small protobuf message to both the message and its builder. There is
 * one nested NtAppAction with a presence check, three text fields each readable as a String or a
 * ByteString, and an int colour value. The reflective MessageOrBuilder calls are restated at the
 * top.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcImageTextChatOrBuilder extends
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

  /**
   * Reports whether all required fields are set, including those inside nested messages.
   */
  @Override
  boolean isInitialized();

  boolean hasAction();
  NtAppAction getAction();
  NtAppActionOrBuilder getActionOrBuilder();

  java.lang.String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * A plain int with no has method, so 0 and unset read the same.
   */
  int getTextColor();

  java.lang.String getBackgroundUrl();
  com.google.protobuf.ByteString
      getBackgroundUrlBytes();

  /**
   * getBackgroundUrl2 is a second, independent text field, not an entry in a list.
   */
  java.lang.String getBackgroundUrl2();
  com.google.protobuf.ByteString
      getBackgroundUrl2Bytes();
}
