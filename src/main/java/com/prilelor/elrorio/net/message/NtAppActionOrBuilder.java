package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of a pair of client actions, one held per platform.
 */
public interface NtAppActionOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    /**
     * Call hasAndroid first. This getter returns a value even when the field is unset, so its
     * result alone does not show presence.
     */
    NtClientAction getAndroid();

    NtClientActionOrBuilder getAndroidOrBuilder();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    String getInitializationErrorString();

    /**
     * Same rule as getAndroid: check hasIos before trusting the value.
     */
    NtClientAction getIos();

    NtClientActionOrBuilder getIosOrBuilder();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    Object getRepeatedField(o_2.g_2 field, int index);

    int getRepeatedFieldCount(o_2.g_2 field);

    @Override // com.google.protobuf.i1_2
    n2_2 getUnknownFields();

    boolean hasAndroid();

    @Override // com.google.protobuf.i1_2
    boolean hasField(o_2.g_2 field);

    boolean hasIos();

    boolean hasOneof(o_2.l_2 oneof);

    @Override // com.google.protobuf.i1_2
    boolean isInitialized();
}
