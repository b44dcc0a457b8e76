/*
 * Declares the read side shared by a protobuf game background response and its builder, which
 * links a gameId and a roomId to a backgroundImg string. The strings also have Bytes forms, and
 * the other members are protobuf's reflective accessors for descriptor-driven code.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmGameBackgroundResponseOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getBackgroundImg();

    /**
     * UTF-8 encoding of backgroundImg, which skips the String decode when the value is only passed
     * on.
     */
    com.google.protobuf.ByteString getBackgroundImgBytes();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    int getGameId();

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getRoomId();

    /**
     * Bytes form of roomId.
     */
    com.google.protobuf.ByteString getRoomIdBytes();

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
