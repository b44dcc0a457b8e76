package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the message and its builder, so code can accept either without building
 * first.
 */
public interface NtWebApiResponseOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getClientWebViewTag();

    /**
     * The bytes form and the string form read the same field; the bytes form skips UTF-8 decoding.
     */
    com.google.protobuf.i_2 getClientWebViewTagBytes();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    String getInitializationErrorString();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    String getWebApiResponseData();

    com.google.protobuf.i_2 getWebApiResponseDataBytes();

    String getWebCallBack();

    com.google.protobuf.i_2 getWebCallBackBytes();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    @Override
    boolean isInitialized();
}
