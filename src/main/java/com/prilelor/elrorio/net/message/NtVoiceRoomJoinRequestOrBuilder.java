package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomJoinRequestOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    d1_2 getDefaultInstanceForType();

    o_2.b_2 getDescriptorForType();

    Object getField(o_2.g_2 field);

    String getFrom();

    i_2 getFromBytes();

    /**
     * Separate from getPassword(); each field is read independently.
     */
    String getGamePassword();

    i_2 getGamePasswordBytes();

    String getInitializationErrorString();

    /**
     * Plain bool with no has-method; false also means unset.
     */
    boolean getKeeper();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    String getPassword();

    i_2 getPasswordBytes();

    String getPushId();

    i_2 getPushIdBytes();

    Object getRepeatedField(o_2.g_2 field, int i);

    int getRepeatedFieldCount(o_2.g_2 field);

    String getRequestId();

    i_2 getRequestIdBytes();

    String getRoomId();

    i_2 getRoomIdBytes();

    n2_2 getUnknownFields();

    /**
     * Unset reads as 0, so 0 cannot be told apart from a missing version.
     */
    int getVersionCode();

    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    boolean isInitialized();
}
