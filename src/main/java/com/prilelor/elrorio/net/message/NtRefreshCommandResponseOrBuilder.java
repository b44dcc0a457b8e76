package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

public interface NtRefreshCommandResponseOrBuilder extends i1_2 {
    /**
     * Read-side contract for a refresh command response carrying only a refresh type string.
     */
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    o_2.b_2 getDescriptorForType();

    @Override
    Object getField(g_2 field);

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneof);

    /**
     * The refresh type is free text. An unset field reads as an empty string, never null.
     */
    String getRefreshType();

    com.google.protobuf.i_2 getRefreshTypeBytes();

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
