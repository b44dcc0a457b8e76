/*
 * Read-only view of a group invite rejection, holding a group id and a from-uid as strings. Both
 * the message and its builder implement it, and since neither string has a presence check, an
 * unset value reads as empty.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGroupRejectInviteRequestOrBuilder extends
    MessageOrBuilder {

  String getGroupId();
  com.google.protobuf.ByteString
      getGroupIdBytes();

  /**
   * The uid is kept as a string, so ids compare by text: "07" and "7" are different values.
   */
  String getFromUid();
  com.google.protobuf.ByteString
      getFromUidBytes();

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
