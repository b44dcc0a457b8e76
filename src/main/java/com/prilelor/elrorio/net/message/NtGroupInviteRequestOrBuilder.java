/*
 * Read-only view of a group invite request: the sending user, group and room ids as strings, and a
 * nested client action. The sender and action are message fields whose getters return an empty
 * default instance when unset, so callers check hasFrom and hasAction first.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGroupInviteRequestOrBuilder extends
    MessageOrBuilder {

  boolean hasFrom();
  NtUser getFrom();
  NtUserOrBuilder getFromOrBuilder();

  String getGroupId();
  com.google.protobuf.ByteString
      getGroupIdBytes();

  String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  /**
   * An absent action and a present but empty action differ only through hasAction; getAction looks
   * the same in both cases.
   */
  boolean hasAction();
  NtClientAction getAction();
  NtClientActionOrBuilder getActionOrBuilder();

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
