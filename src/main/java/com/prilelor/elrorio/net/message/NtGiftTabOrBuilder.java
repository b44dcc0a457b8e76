/*
 * Read-only view of a gift tab entry carrying an id, type, name, a red-point flag and two version
 * numbers, one of them named for iOS. Every field is a plain scalar or string, so an unset one
 * reads as zero, false or an empty string rather than null.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGiftTabOrBuilder extends
    MessageOrBuilder {

  int getAppVersion();

  String getVersionName();
  com.google.protobuf.ByteString
      getVersionNameBytes();

  /**
   * getOpenRedPoint has no presence check, so an unset flag cannot be told apart from an explicit
   * false.
   */
  boolean getOpenRedPoint();

  int getId();

  int getType();

  String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  int getIosAppVersion();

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
