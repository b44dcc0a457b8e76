package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder.
 */
public interface RmGameNoticeOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    String getGameIcon();

    com.google.protobuf.i_2 getGameIconBytes();

    int getGameId();

    int getId();

    String getInitializationErrorString();

    String getMessage();

    com.google.protobuf.i_2 getMessageBytes();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    /**
     * Reward icon and count have no has method, so an unset value cannot be told from a default
     * one.
     */
    String getRewardIcon();

    com.google.protobuf.i_2 getRewardIconBytes();

    int getRewardNum();

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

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
