package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder.
 */
public interface RmGameResponseOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    boolean getAdmin();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    int getGameId();

    /**
     * Wheel info, player list, result and wheel config each have a has method; their getters do
     * not signal absence with null.
     */
    GameWheelInfo getGameWheelInfo();

    GameWheelInfoOrBuilder getGameWheelInfoOrBuilder();

    String getInitializationErrorString();

    String getMaintainMsg();

    com.google.protobuf.i_2 getMaintainMsgBytes();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    GmInRoomPlayerListResponse getPlayerList();

    GmInRoomPlayerListResponseOrBuilder getPlayerListOrBuilder();

    boolean getPop();

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    RoomGameResult getResult();

    RoomGameResultOrBuilder getResultOrBuilder();

    String getRoomId();

    com.google.protobuf.i_2 getRoomIdBytes();

    /**
     * The sequence id is a long with no has method, so unset cannot be told from a default value.
     */
    long getSeqId();

    int getState();

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    GameWheelConfig getWheelConfig();

    GameWheelConfigOrBuilder getWheelConfigOrBuilder();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasGameWheelInfo();

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean hasPlayerList();

    boolean hasResult();

    boolean hasWheelConfig();

    @Override
    boolean isInitialized();
}
