/*
 * Declares the read side shared by a protobuf game action notice and its builder. It holds
 * actionType and gameId ints together with gameIcon, userId and userName strings, each string also
 * readable as bytes. The other members restate protobuf's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmGameActionNoticeOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    /**
     * Plain int, so an unset action type reads as 0.
     */
    int getActionType();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getGameIcon();

    /**
     * UTF-8 bytes of gameIcon, for callers that forward it without decoding.
     */
    com.google.protobuf.ByteString getGameIconBytes();

    int getGameId();

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    String getUserId();

    /**
     * Bytes form of userId, so the id can be forwarded without building a String.
     */
    com.google.protobuf.ByteString getUserIdBytes();

    String getUserName();

    com.google.protobuf.ByteString getUserNameBytes();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
