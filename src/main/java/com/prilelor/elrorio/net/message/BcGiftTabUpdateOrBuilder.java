/*
 * Gives read access, from a built message or its builder, to one repeated field of NtGiftTab
 * entries, next to the reflective MessageOrBuilder calls restated from the parent interface.
 * Callers can take the list whole, or walk it by count and index.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGiftTabUpdateOrBuilder extends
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

  @Override
  boolean isInitialized();

  /**
   * getGiftTab(index) needs 0 <= index < getGiftTabCount(), so with a count of 3 the valid indexes
   * are 0, 1 and 2; the OrBuilder forms give the same entries as read-only views.
   */
  java.util.List<NtGiftTab>
      getGiftTabList();
  NtGiftTab getGiftTab(int index);
  int getGiftTabCount();
  java.util.List<? extends NtGiftTabOrBuilder>
      getGiftTabOrBuilderList();
  NtGiftTabOrBuilder getGiftTabOrBuilder(
      int index);
}
