/*
 * Read-only view of a gift-giving reply. Both the built message and its builder satisfy it, so
 * code can read the gift, receiver id, count type, use count, diamond total and level progress
 * without knowing which one it holds. The gift and progress are nested messages, so read them
 * through their presence checks first.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGiftGiveResponseOrBuilder extends
    MessageOrBuilder {

  /**
   * Call hasGift before trusting getGift, because an unset gift still yields an empty default
   * instance rather than null.
   */
  boolean hasGift();
  NtGift getGift();
  NtGiftOrBuilder getGiftOrBuilder();

  String getReceivedUid();
  com.google.protobuf.ByteString
      getReceivedUidBytes();

  int getCountType();

  int getUseCount();

  long getUseDiamonds();

  boolean hasLevelProgress();
  NtProgressInfo getLevelProgress();
  NtProgressInfoOrBuilder getLevelProgressOrBuilder();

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
