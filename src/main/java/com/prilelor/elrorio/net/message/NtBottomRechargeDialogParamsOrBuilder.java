package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of the parameters for the bottom recharge dialog.
 */
public interface NtBottomRechargeDialogParamsOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    long getBeans();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    long getDiamonds();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    String getFrom();

    i_2 getFromBytes();

    String getInitializationErrorString();

    /**
     * An int, while getDiamonds and getBeans are longs. Compare them after widening this value to
     * long. Narrowing diamonds instead would wrap: 3,000,000,000 becomes negative.
     */
    int getNeedDiamonds();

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
