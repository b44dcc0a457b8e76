package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Reuses the Operation enum nested in NtVoiceRoomBroadcasterUpdateRequest; unlike the request, it
 * has no getIsBlock().
 */
public interface NtVoiceRoomBroadcasterUpdateResponseOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    d1_2 getDefaultInstanceForType();

    o_2.b_2 getDescriptorForType();

    Object getField(o_2.g_2 field);

    String getInitializationErrorString();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    NtVoiceRoomBroadcasterUpdateRequest.Operation getOperation();

    /**
     * Raw number behind getOperation(); read this when the number may be unknown to the enum.
     */
    int getOperationValue();

    Object getRepeatedField(o_2.g_2 field, int i);

    int getRepeatedFieldCount(o_2.g_2 field);

    String getUid();

    i_2 getUidBytes();

    n2_2 getUnknownFields();

    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    boolean isInitialized();
}
