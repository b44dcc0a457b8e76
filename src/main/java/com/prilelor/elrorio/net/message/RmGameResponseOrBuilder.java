/*
 * Declares the read side shared by a protobuf room game response and its builder. It holds roomId,
 * gameId, state, a long seqId, the admin and pop flags, and a maintainMsg string. It also holds
 * four nested messages (gameWheelInfo, playerList, result, wheelConfig), each with an OrBuilder
 * view and a has check, so an unset submessage can be told apart from one that holds only
 * defaults.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmGameResponseOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    /**
     * Plain boolean that reads as false when unset.
     */
    boolean getAdmin();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    int getGameId();

    GameWheelInfo getGameWheelInfo();

    GameWheelInfoOrBuilder getGameWheelInfoOrBuilder();

    String getInitializationErrorString();

    String getMaintainMsg();

    com.google.protobuf.ByteString getMaintainMsgBytes();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    GmInRoomPlayerListResponse getPlayerList();

    GmInRoomPlayerListResponseOrBuilder getPlayerListOrBuilder();

    boolean getPop();

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    RoomGameResult getResult();

    RoomGameResultOrBuilder getResultOrBuilder();

    String getRoomId();

    com.google.protobuf.ByteString getRoomIdBytes();

    /**
     * A 64-bit sequence value that reads as 0 when unset.
     */
    long getSeqId();

    /**
     * Plain int, so an unset state reads as 0.
     */
    int getState();

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    GameWheelConfig getWheelConfig();

    /**
     * View of the wheel config that a builder can expose without building it.
     */
    GameWheelConfigOrBuilder getWheelConfigOrBuilder();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasGameWheelInfo();

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean hasPlayerList();

    /**
     * Check this before relying on getResult, because protobuf returns the default instance
     * instead of null for an unset submessage.
     */
    boolean hasResult();

    boolean hasWheelConfig();

    @Override
    boolean isInitialized();
}
