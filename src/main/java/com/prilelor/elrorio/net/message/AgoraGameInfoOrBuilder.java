/*
 * Read-only accessor contract for a protobuf message with two string fields (room id and game
 * key), each also offered as a ByteString, plus four integer fields. Both a built message and its
 * builder can satisfy it. The trailing methods only restate the reflective accessors inherited
 * from MessageOrBuilder.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface AgoraGameInfoOrBuilder extends com.google.protobuf.MessageOrBuilder {
    /**
     * Under protobuf accessor rules an unset string reads as empty rather than null, and the Bytes
     * form carries the same text as UTF-8.
     */
    String getRoomId();

    com.google.protobuf.ByteString
    getRoomIdBytes();

    int getGameId();

    int getReward();

    int getStatus();

    int getFee();

    String getGameKey();

    com.google.protobuf.ByteString
    getGameKeyBytes();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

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
}
