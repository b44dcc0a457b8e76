package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2.b_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

/**
 * Read view shared by the message and its builder; the single field has no has-method.
 */
public interface NtDbgInfoOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    b_2 getDescriptorForType();

    @Override
    Object getField(g_2 fieldDescriptor);

    /**
     * Empty string, never null, when the sender omitted it.
     */
    String getGameMessage();

    i_2 getGameMessageBytes();

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    Object getRepeatedField(g_2 fieldDescriptor, int i);

    int getRepeatedFieldCount(g_2 fieldDescriptor);

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 fieldDescriptor);

    boolean hasOneof(l_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
