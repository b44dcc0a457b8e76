package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomJoinBusinessResponseOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    NtRoomCinemaFilmState getCinemaFilmState();

    /**
     * Read-only view of the same field as getCinemaFilmState().
     */
    NtRoomCinemaFilmStateOrBuilder getCinemaFilmStateOrBuilder();

    d1_2 getDefaultInstanceForType();

    o_2.b_2 getDescriptorForType();

    Object getField(o_2.g_2 field);

    String getInitializationErrorString();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    Object getRepeatedField(o_2.g_2 field, int i);

    int getRepeatedFieldCount(o_2.g_2 field);

    n2_2 getUnknownFields();

    /**
     * Call this before getCinemaFilmState(); the getter returns a default instance when the field
     * is unset.
     */
    boolean hasCinemaFilmState();

    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    boolean isInitialized();
}
