package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2.b_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

/**
 * Read view shared by the entrance message and its builder.
 */
public interface NtEntranceOrBuilder extends i1_2 {
    List findInitializationErrors();

    /**
     * Returns a default instance, not null, when hasAction() is false; this is the only field here
     * with a presence check.
     */
    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    b_2 getDescriptorForType();

    @Override
    Object getField(g_2 fieldDescriptor);

    /**
     * Zero when omitted; no has-method separates that from an explicit zero.
     */
    int getGiftCount();

    String getInitializationErrorString();

    boolean getIsMinus();

    String getName();

    i_2 getNameBytes();

    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    String getParam();

    i_2 getParamBytes();

    Object getRepeatedField(g_2 fieldDescriptor, int i);

    int getRepeatedFieldCount(g_2 fieldDescriptor);

    @Override
    n2_2 getUnknownFields();

    String getUrl();

    i_2 getUrlBytes();

    boolean hasAction();

    @Override
    boolean hasField(g_2 fieldDescriptor);

    boolean hasOneof(l_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
