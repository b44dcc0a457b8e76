package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of one asset. The id is an int, while both counts and the sequence id are longs.
 */
public interface NtAssetOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    /**
     * Keep arithmetic on this and getCount in long. For example, 1,500,000,000 plus 1,500,000,000
     * gives 3,000,000,000, which is past the int maximum of 2,147,483,647.
     */
    long getChangeCount();

    long getCount();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    String getDesc();

    i_2 getDescBytes();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    int getId();

    String getInitializationErrorString();

    String getName();

    i_2 getNameBytes();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    Object getRepeatedField(o_2.g_2 field, int index);

    int getRepeatedFieldCount(o_2.g_2 field);

    long getSeqId();

    @Override // com.google.protobuf.i1_2
    n2_2 getUnknownFields();

    @Override // com.google.protobuf.i1_2
    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    @Override // com.google.protobuf.i1_2
    boolean isInitialized();
}
