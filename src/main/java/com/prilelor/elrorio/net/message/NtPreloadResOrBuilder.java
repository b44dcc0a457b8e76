package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

/**
 * Read-side contract for a preload response: project name, an int version and a string version
 * code.
 */
public interface NtPreloadResOrBuilder extends i1_2 {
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

    String getProjectName();

    com.google.protobuf.i_2 getProjectNameBytes();

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    @Override
    n2_2 getUnknownFields();

    /**
     * getVersion and getVersionCode are separate fields. Neither is derived from the other, so
     * both must be set on their own.
     */
    int getVersion();

    String getVersionCode();

    com.google.protobuf.i_2 getVersionCodeBytes();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
