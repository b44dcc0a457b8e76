/*
 * Read-only accessors for a gift guide message holding a countdown in seconds and an icon address,
 * shared by the message and its builder. Neither field has a presence check, so an unset countdown
 * reads as zero and an unset icon as an empty string.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGiftGuideOrBuilder extends
    MessageOrBuilder {

  int getCountdownSeconds();

  String getIconUrl();
  /**
   * Returns the icon text in UTF-8, so its length can exceed the character count: "é" is one
   * character but two bytes.
   */
  com.google.protobuf.ByteString
      getIconUrlBytes();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  Message getDefaultInstanceForType();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  List<String> findInitializationErrors();

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  @Override
  boolean isInitialized();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);
}
