package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of a request carrying a game id and a room id. Neither field has a has-method, so an
 * unset field cannot be told apart from one that holds its default value.
 */
public interface NtAgoraGameRequestOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    /**
     * An int. A value of 0 may mean the id was never set.
     */
    int getGameId();

    String getInitializationErrorString();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    Object getRepeatedField(o_2.g_2 field, int index);

    int getRepeatedFieldCount(o_2.g_2 field);

    String getRoomId();

    i_2 getRoomIdBytes();

    @Override // com.google.protobuf.i1_2
    n2_2 getUnknownFields();

    @Override // com.google.protobuf.i1_2
    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    @Override // com.google.protobuf.i1_2
    boolean isInitialized();
}
