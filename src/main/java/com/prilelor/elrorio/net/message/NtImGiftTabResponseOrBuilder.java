/*
 * Read-only accessors for a response holding a list of gift tabs, shared by the message and its
 * builder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtImGiftTabResponseOrBuilder extends
    MessageOrBuilder {

  /**
   * The list is ordered and indexed from zero. If getGiftTabCount returns 4, getGiftTab(3) is the
   * last entry and getGiftTab(4) throws. An empty response gives an empty list rather than null.
   */
  List<NtGiftTab> 
      getGiftTabList();
  NtGiftTab getGiftTab(int index);
  int getGiftTabCount();
  List<? extends NtGiftTabOrBuilder> 
      getGiftTabOrBuilderList();
  NtGiftTabOrBuilder getGiftTabOrBuilder(
      int index);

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
