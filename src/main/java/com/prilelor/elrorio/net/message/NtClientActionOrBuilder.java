package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of one client action: an action and a separate default action, each as text with a
 * matching bytes accessor.
 */
public interface NtClientActionOrBuilder extends i1_2 {
    String getAction();

    i_2 getActionBytes();

    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    /**
     * A field of its own. Nothing in this interface substitutes it when getAction is unset.
     */
    String getDefaultAction();

    i_2 getDefaultActionBytes();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    String getInitializationErrorString();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    Object getRepeatedField(o_2.g_2 field, int index);

    int getRepeatedFieldCount(o_2.g_2 field);

    @Override // com.google.protobuf.i1_2
    n2_2 getUnknownFields();

    @Override // com.google.protobuf.i1_2
    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    @Override // com.google.protobuf.i1_2
    boolean isInitialized();
}
