/*
 * Read-only accessors for a notice made of a GlobalType value and a message text, implemented by
 * both the message and its builder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGlobalAttentionOrBuilder extends
    MessageOrBuilder {

  /**
   * getTypeValue returns the stored number as is, while getType maps it to a GlobalType constant.
   * Read the number when a sender may use values this build has no constant for, so they survive
   * being copied or forwarded.
   */
  int getTypeValue();
  NtGlobalAttention.GlobalType getType();

  String getGlobalMessage();
  com.google.protobuf.ByteString
      getGlobalMessageBytes();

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
