package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of a broadcast state: mode as an int, type as text, plus a channel id and a ready
 * flag.
 */
public interface NtBroadcastStateOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    /**
     * A plain int, so no enum check limits the values it returns.
     */
    int getBroadcastMode();

    String getChannelId();

    i_2 getChannelIdBytes();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    String getInitializationErrorString();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    /**
     * An unset flag reads as false, so false does not prove the sender reported not-ready.
     */
    boolean getReady();

    Object getRepeatedField(o_2.g_2 field, int index);

    int getRepeatedFieldCount(o_2.g_2 field);

    String getType();

    i_2 getTypeBytes();

    @Override // com.google.protobuf.i1_2
    n2_2 getUnknownFields();

    @Override // com.google.protobuf.i1_2
    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    @Override // com.google.protobuf.i1_2
    boolean isInitialized();
}
