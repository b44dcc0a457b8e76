/*
 * Read-only view of one gift log entry: the user, the gift, diamond and bean amounts, and a time
 * kept as text rather than a number. The user and gift are nested messages guarded by has checks,
 * while the amounts read as zero when unset.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGiftLogOrBuilder extends
    MessageOrBuilder {

  boolean hasUser();
  NtUser getUser();
  NtUserOrBuilder getUserOrBuilder();

  boolean hasGift();
  NtGift getGift();
  NtGiftOrBuilder getGiftOrBuilder();

  long getDiamonds();

  long getFunnyBeans();

  String getTime();
  /**
   * These bytes are the UTF-8 form of getTime, and nothing here enforces a time format, so any
   * parsing must cope with arbitrary text or an empty string.
   */
  com.google.protobuf.ByteString
      getTimeBytes();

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
