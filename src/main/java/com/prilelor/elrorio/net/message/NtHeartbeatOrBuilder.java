/*
 * Read-only accessors for a heartbeat message with a client timestamp, a server timestamp, a new
 * server id, a room id and a position, shared by the message and its builder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtHeartbeatOrBuilder extends
    MessageOrBuilder {

  /**
   * Both timestamps are 64-bit and read as zero when unset. Their unit is not fixed here, so a
   * difference between them only makes sense if both sides fill them in the same unit.
   */
  long getClientTimestamp();

  long getServerTimestamp();

  String getNewServerId();
  com.google.protobuf.ByteString
      getNewServerIdBytes();

  String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  int getPosition();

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
