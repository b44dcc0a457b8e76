package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder.
 */
public interface RmAgoraGameResponseOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    int getActionType();

    /**
     * This returns an instance, not null, even when the config is unset, so use hasAgoraGameConfig
     * to tell unset from empty.
     */
    AgoraGameConfig getAgoraGameConfig();

    AgoraGameConfigOrBuilder getAgoraGameConfigOrBuilder();

    AgoraGameInfo getAgoraGameInfo();

    AgoraGameInfoOrBuilder getAgoraGameInfoOrBuilder();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    int getGameId();

    String getInitializationErrorString();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    /**
     * Same presence rule as the config: check hasPlayerList, not null.
     */
    GmInRoomPlayerListResponse getPlayerList();

    GmInRoomPlayerListResponseOrBuilder getPlayerListOrBuilder();

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    boolean hasAgoraGameConfig();

    boolean hasAgoraGameInfo();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean hasPlayerList();

    @Override
    boolean isInitialized();
}
