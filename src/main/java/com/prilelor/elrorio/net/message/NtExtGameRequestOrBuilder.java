package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import java.util.List;
import java.util.Map;

/**
 * Read view of a game request carrying two payloads: data as text and buffer as raw i_2.
 */
public interface NtExtGameRequestOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    /**
     * Unlike data, buffer has no String accessor, so it is only read as i_2.
     */
    i_2 getBuffer();

    String getData();

    i_2 getDataBytes();

    d1_2 getDefaultInstanceForType();

    com.google.protobuf.o_2.b_2 getDescriptorForType();

    Object getField(com.google.protobuf.o_2.g_2 field);

    String getInitializationErrorString();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    n2_2 getUnknownFields();

    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean isInitialized();
}
