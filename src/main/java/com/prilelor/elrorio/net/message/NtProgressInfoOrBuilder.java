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
 * Read-side contract for progress data: min, max, val, percent, user level, and text for diamonds,
 * distance and message.
 */
public interface NtProgressInfoOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    o_2.b_2 getDescriptorForType();

    /**
     * Diamonds and distance are strings, unlike the numeric min, max and val fields, so they need
     * parsing before any comparison.
     */
    String getDiamonds();

    com.google.protobuf.i_2 getDiamondsBytes();

    String getDistance();

    com.google.protobuf.i_2 getDistanceBytes();

    @Override
    Object getField(g_2 field);

    String getInitializationErrorString();

    int getMax();

    String getMessage();

    com.google.protobuf.i_2 getMessageBytes();

    int getMin();

    g_2 getOneofFieldDescriptor(l_2 oneof);

    /**
     * percent is stored as its own field. It is not computed from min, max and val, so all four
     * can disagree.
     */
    int getPercent();

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    @Override
    n2_2 getUnknownFields();

    int getUserLevel();

    int getVal();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
