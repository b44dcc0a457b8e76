package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * One lang and msg pair, held in the repeated lang message list of the in-room notice.
 */
public interface RmGameNoticeLangMsgOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    String getInitializationErrorString();

    String getLang();

    com.google.protobuf.i_2 getLangBytes();

    String getMsg();

    /**
     * Bytes form of the msg field, without UTF-8 decoding.
     */
    com.google.protobuf.i_2 getMsgBytes();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    @Override
    boolean isInitialized();
}
