package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder, carrying a game id and a room id.
 */
public interface RmGameBackgroundResponseOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getBackgroundImg();

    /**
     * Bytes form of the background image field, without UTF-8 decoding; the room id has the same
     * pair.
     */
    com.google.protobuf.i_2 getBackgroundImgBytes();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    int getGameId();

    String getInitializationErrorString();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    String getRoomId();

    com.google.protobuf.i_2 getRoomIdBytes();

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    @Override
    boolean isInitialized();
}
