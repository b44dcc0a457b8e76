/*
 * Declares the read side shared by a protobuf message and its builder for an Agora game response.
 * It holds actionType and gameId ints plus three nested messages: agoraGameConfig, agoraGameInfo
 * and playerList. Each nested field has a getter, an OrBuilder view and a has check, so readers
 * can tell an unset submessage apart from one that holds only defaults.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmAgoraGameResponseOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    int getActionType();

    AgoraGameConfig getAgoraGameConfig();

    /**
     * The OrBuilder view lets a builder expose the nested config while it is still being edited,
     * without building it first.
     */
    AgoraGameConfigOrBuilder getAgoraGameConfigOrBuilder();

    AgoraGameInfo getAgoraGameInfo();

    AgoraGameInfoOrBuilder getAgoraGameInfoOrBuilder();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    int getGameId();

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    GmInRoomPlayerListResponse getPlayerList();

    GmInRoomPlayerListResponseOrBuilder getPlayerListOrBuilder();

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    /**
     * Check this before relying on getAgoraGameConfig, because protobuf returns the default
     * instance rather than null for an unset submessage.
     */
    boolean hasAgoraGameConfig();

    boolean hasAgoraGameInfo();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean hasPlayerList();

    @Override
    boolean isInitialized();
}
