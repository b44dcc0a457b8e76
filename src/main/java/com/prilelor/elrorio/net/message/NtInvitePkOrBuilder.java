/*
 * Read-only view of a PK invite holding a room id, title, description, reward icon, a seconds
 * value, a reject count and the sending and receiving users. Strings and counts read as empty or
 * zero when unset, while the two users are nested messages checked through hasFromUser and
 * hasToUser.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtInvitePkOrBuilder extends
    MessageOrBuilder {

  String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  String getTitle();
  com.google.protobuf.ByteString
      getTitleBytes();

  String getDesc();
  com.google.protobuf.ByteString
      getDescBytes();

  String getRewardIcon();
  com.google.protobuf.ByteString
      getRewardIconBytes();

  /**
   * getSecond and getRejectCount are signed 32-bit values with no presence check, so zero is both
   * the unset value and a valid count.
   */
  int getSecond();

  int getRejectCount();

  boolean hasFromUser();
  NtUser getFromUser();
  NtUserOrBuilder getFromUserOrBuilder();

  boolean hasToUser();
  NtUser getToUser();
  NtUserOrBuilder getToUserOrBuilder();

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
