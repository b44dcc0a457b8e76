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
 * Read view shared by the dialog message and its builder.
 */
public interface NtDialogOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Index must lie in 0 to getButtonsCount() - 1. When the list is empty, every index is out of
     * range.
     */
    String getButtons(int i);

    i_2 getButtonsBytes(int i);

    int getButtonsCount();

    List<String> getButtonsList();

    String getContent();

    i_2 getContentBytes();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    b_2 getDescriptorForType();

    @Override
    Object getField(g_2 fieldDescriptor);

    String getId();

    i_2 getIdBytes();

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    /**
     * Same bounds rule as getButtons, checked against getOptionsCount().
     */
    String getOptions(int i);

    i_2 getOptionsBytes(int i);

    int getOptionsCount();

    List<String> getOptionsList();

    Object getRepeatedField(g_2 fieldDescriptor, int i);

    int getRepeatedFieldCount(g_2 fieldDescriptor);

    String getTitle();

    i_2 getTitleBytes();

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 fieldDescriptor);

    boolean hasOneof(l_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
