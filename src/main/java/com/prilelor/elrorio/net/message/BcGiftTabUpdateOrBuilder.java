package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGiftTabUpdateOrBuilder extends
    com.google.protobuf.i1_2 {

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  com.google.protobuf.d1_2 getDefaultInstanceForType();

  @Override
  com.google.protobuf.o_2.b_2 getDescriptorForType();

  @Override
  Object getField(com.google.protobuf.o_2.g_2 field);

  String getInitializationErrorString();

  com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

  Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

  int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

  @Override
  com.google.protobuf.n2_2 getUnknownFields();

  @Override
  boolean hasField(com.google.protobuf.o_2.g_2 field);

  boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

  @Override
  boolean isInitialized();

  /**
   * Repeated tab list in wire order. It is empty, never null, when none were sent.
   */
  java.util.List<NtGiftTab>
      getGiftTabList();
  /**
   * The index must run from 0 to getGiftTabCount() minus one, or the list access throws.
   */
  NtGiftTab getGiftTab(int index);
  int getGiftTabCount();
  java.util.List<? extends NtGiftTabOrBuilder>
      getGiftTabOrBuilderList();
  NtGiftTabOrBuilder getGiftTabOrBuilder(
      int index);
}
