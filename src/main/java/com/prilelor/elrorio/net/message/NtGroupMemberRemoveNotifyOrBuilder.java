/*
 * Read-only accessors for a notice naming a group id and a room id, shared by the message and its
 * builder. Neither id has a presence check, so an unset id reads as an empty string, not null.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGroupMemberRemoveNotifyOrBuilder extends
    MessageOrBuilder {

  String getGroupId();
  /**
   * Gives the group id as UTF-8 bytes, where a character such as "é" takes two bytes, so byte
   * length and string length can differ.
   */
  com.google.protobuf.ByteString
      getGroupIdBytes();

  String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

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
