package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import java.util.List;
import java.util.Map;

/**
 * Read view of an error message: a code plus a text, each text offered both as a String and as
 * i_2.
 */
public interface NtErrorInfoOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    NtErrorCode getCode();

    /**
     * Raw number of the code. Use this when it may lie outside NtErrorCode, since forNumber gives
     * null there and UNRECOGNIZED has no usable number.
     */
    int getCodeValue();

    d1_2 getDefaultInstanceForType();

    com.google.protobuf.o_2.b_2 getDescriptorForType();

    Object getField(com.google.protobuf.o_2.g_2 field);

    String getInitializationErrorString();

    String getMessage();

    i_2 getMessageBytes();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    n2_2 getUnknownFields();

    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean isInitialized();
}
