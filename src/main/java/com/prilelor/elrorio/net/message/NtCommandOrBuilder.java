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
 * Read view shared by the message and its builder, so code can inspect either one without
 * building.
 */
public interface NtCommandOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Check hasClientInfo() first; when unset, this returns a default instance rather than null.
     */
    ClientInfo getClientInfo();

    ClientInfoOrBuilder getClientInfoOrBuilder();

    long getCreateTime();

    i_2 getCs();

    i_2 getData();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    b_2 getDescriptorForType();

    NtErrorInfo getError();

    NtErrorInfoOrBuilder getErrorOrBuilder();

    @Override
    Object getField(g_2 fieldDescriptor);

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    Object getRepeatedField(g_2 fieldDescriptor, int i);

    int getRepeatedFieldCount(g_2 fieldDescriptor);

    int getReport();

    String getReportTag();

    i_2 getReportTagBytes();

    long getSeqId();

    NtCommandType getType();

    /**
     * Raw enum number; still holds values getType() has no constant for.
     */
    int getTypeValue();

    @Override
    n2_2 getUnknownFields();

    boolean hasClientInfo();

    boolean hasError();

    @Override
    boolean hasField(g_2 fieldDescriptor);

    boolean hasOneof(l_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
