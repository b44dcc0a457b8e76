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
 * Read-side contract holding two independent string lists, gifts and rides. Each list has its own
 * count.
 */
public interface NtPredictiveResOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    o_2.b_2 getDescriptorForType();

    @Override
    Object getField(g_2 field);

    /**
     * The index must be below getGiftsCount(). The gifts and rides lists need not have the same
     * length.
     */
    String getGifts(int index);

    com.google.protobuf.i_2 getGiftsBytes(int index);

    int getGiftsCount();

    List<String> getGiftsList();

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneof);

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    /**
     * The index must be below getRidesCount(), which is counted separately from the gifts list.
     */
    String getRides(int index);

    com.google.protobuf.i_2 getRidesBytes(int index);

    int getRidesCount();

    List<String> getRidesList();

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
