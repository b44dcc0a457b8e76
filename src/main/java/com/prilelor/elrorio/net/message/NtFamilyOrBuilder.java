package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import java.util.List;
import java.util.Map;

/**
 * Read view of a family entry: id, level, the caller's role, name and tag.
 */
public interface NtFamilyOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    d1_2 getDefaultInstanceForType();

    com.google.protobuf.o_2.b_2 getDescriptorForType();

    Object getField(com.google.protobuf.o_2.g_2 field);

    /**
     * A long, unlike the int fields here, so do not narrow it to int.
     */
    long getId();

    String getInitializationErrorString();

    int getLevel();

    /**
     * A plain int, not an enum, so nothing here restricts which role numbers can appear.
     */
    int getMineRole();

    String getName();

    i_2 getNameBytes();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    String getTag();

    i_2 getTagBytes();

    n2_2 getUnknownFields();

    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean isInitialized();
}
