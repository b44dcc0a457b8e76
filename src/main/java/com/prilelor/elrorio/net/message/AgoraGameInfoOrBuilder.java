package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only accessors. Here gameId is a plain int, unlike the GameId enum used by the win
 * messages.
 */
public interface AgoraGameInfoOrBuilder extends com.google.protobuf.i1_2 {
    String getRoomId();

    com.google.protobuf.i_2
    getRoomIdBytes();

    int getGameId();

    int getReward();

    /**
     * Status and fee are raw ints, so any number can arrive.
     */
    int getStatus();

    int getFee();

    String getGameKey();

    com.google.protobuf.i_2
    getGameKeyBytes();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    @Override
    boolean isInitialized();
}
