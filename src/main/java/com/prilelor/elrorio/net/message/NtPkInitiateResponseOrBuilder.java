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
 * Read-side contract for the PK initiate response, shared by the message and its builder. The
 * payload is getSuccess and getInfo; everything else is reflective access.
 */
public interface NtPkInitiateResponseOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    o_2.b_2 getDescriptorForType();

    @Override
    Object getField(g_2 field);

    NtPkInfoState getInfo();

    NtPkInfoStateOrBuilder getInfoOrBuilder();

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneof);

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    boolean getSuccess();

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 field);

    /**
     * Only hasInfo can tell an unset info from an empty one, because getInfo returns a default
     * instance when the field is unset.
     */
    boolean hasInfo();

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
