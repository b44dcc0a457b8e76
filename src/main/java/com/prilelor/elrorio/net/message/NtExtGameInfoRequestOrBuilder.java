package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import java.util.List;
import java.util.Map;

/**
 * Read view of a game-info request keyed by a game id and a room id. No has-methods exist, so an
 * unset id reads the same as its default.
 */
public interface NtExtGameInfoRequestOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    d1_2 getDefaultInstanceForType();

    com.google.protobuf.o_2.b_2 getDescriptorForType();

    Object getField(com.google.protobuf.o_2.g_2 field);

    /**
     * Plain int, with no check here that the id names an existing game.
     */
    int getGameId();

    String getInitializationErrorString();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    String getRoomId();

    i_2 getRoomIdBytes();

    n2_2 getUnknownFields();

    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean isInitialized();
}
