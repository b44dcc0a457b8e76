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
 * Read-side contract for one pre-request entry: a name and a url. NtPreRequest holds these entries
 * as a list.
 */
public interface NtPreRequestInfoOrBuilder extends i1_2 {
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

    String getName();

    /**
     * Returns the raw UTF-8 form of the name. The String and byte forms always describe the same
     * field.
     */
    com.google.protobuf.i_2 getNameBytes();

    g_2 getOneofFieldDescriptor(l_2 oneof);

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    @Override
    n2_2 getUnknownFields();

    String getUrl();

    com.google.protobuf.i_2 getUrlBytes();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
