package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcImageTextChatOrBuilder extends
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
   * An unset action reads as a default NtAppAction, so check hasAction first.
   */
  boolean hasAction();
  NtAppAction getAction();
  NtAppActionOrBuilder getActionOrBuilder();

  java.lang.String getMessage();
  com.google.protobuf.i_2
      getMessageBytes();

  /**
   * Plain int with no has check, so zero is both a real value and the not-sent default.
   */
  int getTextColor();

  java.lang.String getBackgroundUrl();
  com.google.protobuf.i_2
      getBackgroundUrlBytes();

  /**
   * This is independent of getBackgroundUrl, and either can be empty while the other is set.
   */
  java.lang.String getBackgroundUrl2();
  com.google.protobuf.i_2
      getBackgroundUrl2Bytes();
}
