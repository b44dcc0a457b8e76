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
 * Read-side contract for a list of pre-request entries. An unset list reads as empty, never null.
 */
public interface NtPreRequestOrBuilder extends i1_2 {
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

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    /**
     * The index must lie between 0 and getRequestInfoCount() minus one. Anything outside that
     * range throws.
     */
    NtPreRequestInfo getRequestInfo(int index);

    int getRequestInfoCount();

    List<NtPreRequestInfo> getRequestInfoList();

    NtPreRequestInfoOrBuilder getRequestInfoOrBuilder(int index);

    /**
     * Same entries as getRequestInfoList, typed as the read-only interface so builders can be
     * returned without copying.
     */
    List<? extends NtPreRequestInfoOrBuilder> getRequestInfoOrBuilderList();

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
