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
 * Read view shared by the message and its builder, so either can be inspected without building.
 */
public interface NtDialogOptionOrBuilder extends i1_2 {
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
     * There is no presence check, so an omitted id reads as an empty string.
     */
    String getId();

    i_2 getIdBytes();

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    String getOption();

    i_2 getOptionBytes();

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
