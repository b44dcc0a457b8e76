package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder.
 */
public interface RmGameActionNoticeOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    int getActionType();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    String getGameIcon();

    /**
     * Bytes form of the game icon, read without UTF-8 decoding.
     */
    com.google.protobuf.i_2 getGameIconBytes();

    int getGameId();

    String getInitializationErrorString();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    /**
     * The user id is a string field, unlike the int game id; getUserIdBytes reads the same value
     * undecoded.
     */
    String getUserId();

    com.google.protobuf.i_2 getUserIdBytes();

    String getUserName();

    com.google.protobuf.i_2 getUserNameBytes();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    @Override
    boolean isInitialized();
}
