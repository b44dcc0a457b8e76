/*
 * Declares the read side shared by a protobuf game notice and its builder. It holds the int fields
 * id, gameId and rewardNum and the string fields gameIcon, message, rewardIcon, userId and
 * userName, each string also readable as bytes. The remaining members are protobuf's reflective
 * MessageOrBuilder accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmGameNoticeOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getGameIcon();

    com.google.protobuf.ByteString getGameIconBytes();

    int getGameId();

    /**
     * The notice's own id, kept apart from gameId.
     */
    int getId();

    String getInitializationErrorString();

    String getMessage();

    com.google.protobuf.ByteString getMessageBytes();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getRewardIcon();

    /**
     * UTF-8 bytes of rewardIcon, for forwarding without decoding.
     */
    com.google.protobuf.ByteString getRewardIconBytes();

    /**
     * Plain int, so an unset reward count reads as 0.
     */
    int getRewardNum();

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    String getUserId();

    com.google.protobuf.ByteString getUserIdBytes();

    String getUserName();

    com.google.protobuf.ByteString getUserNameBytes();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
