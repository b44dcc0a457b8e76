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
 * Read-side contract for a PK stop request, shared by the message and its builder. Its only
 * payload is the id.
 */
public interface NtPkStopRequestOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    o_2.b_2 getDescriptorForType();

    @Override
    Object getField(g_2 field);

    String getId();

    /**
     * Returns the same id as getId in its raw UTF-8 form, which avoids decoding when the bytes are
     * passed on unchanged.
     */
    com.google.protobuf.i_2 getIdBytes();

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneof);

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
