/*
 * Read-only view of a notice carrying a GuideType, a message text and an icon address, implemented
 * by both the message and its builder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtGuideTakenPositionNoticeOrBuilder extends
    MessageOrBuilder {

  /**
   * getTypeValue gives the raw stored number and getType the matching GuideType constant. Read the
   * number when the sender may use values this build has no constant for.
   */
  int getTypeValue();
  GuideType getType();

  String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();

  /**
   * An unset icon reads as an empty string, not null, so check for empty before loading it.
   */
  String getIconUrl();
  com.google.protobuf.ByteString
      getIconUrlBytes();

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
