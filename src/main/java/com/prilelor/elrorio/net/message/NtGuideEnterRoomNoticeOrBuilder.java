/*
 * Read-only accessor for a single text notice, shared by the message and its builder. An unset
 * message reads as an empty string, never null, so callers test for emptiness rather than null.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGuideEnterRoomNoticeOrBuilder extends
    MessageOrBuilder {

  String getMessage();
  /**
   * Returns the same text as UTF-8 bytes, so five ASCII letters give five bytes while each
   * character such as "é" counts as two.
   */
  com.google.protobuf.ByteString
      getMessageBytes();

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
