package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcLuckyBoxOrBuilder extends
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

  java.lang.String getUid();
  com.google.protobuf.i_2
      getUidBytes();

  java.lang.String getName();
  com.google.protobuf.i_2
      getNameBytes();

  java.lang.String getGiftName();
  com.google.protobuf.i_2
      getGiftNameBytes();

  java.lang.String getBoxUrl();
  com.google.protobuf.i_2
      getBoxUrlBytes();

  java.lang.String getGiftUrl();
  com.google.protobuf.i_2
      getGiftUrlBytes();

  /**
   * meUid and meName are separate strings from uid and name. None has a has check, so empty means
   * unset.
   */
  java.lang.String getMeUid();
  com.google.protobuf.i_2
      getMeUidBytes();

  java.lang.String getMeName();
  com.google.protobuf.i_2
      getMeNameBytes();

  int getType();

  /**
   * Diamond amounts arrive as text, not numbers. Parse them, and expect an empty string when unset
   * or text that is not numeric.
   */
  java.lang.String getBoxDiamond();
  com.google.protobuf.i_2
      getBoxDiamondBytes();

  java.lang.String getNeedDiamond();
  com.google.protobuf.i_2
      getNeedDiamondBytes();

  /**
   * The gift id is text here, while getGiftTabId is an int.
   */
  java.lang.String getGiftId();
  com.google.protobuf.i_2
      getGiftIdBytes();

  java.lang.String getRoomId();
  com.google.protobuf.i_2
      getRoomIdBytes();

  int getGiftTabId();
}
