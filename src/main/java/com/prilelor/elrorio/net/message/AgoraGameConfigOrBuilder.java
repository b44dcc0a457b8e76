package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only accessors. Each String field also has a Bytes form holding the same field.
 */
public interface AgoraGameConfigOrBuilder extends com.google.protobuf.i1_2 {
    int getFeesCount();

    List<Integer> getFeesList();

    /**
     * The index must lie between 0 and getFeesCount() - 1.
     */
    int getFees(int index);

    boolean getFrontLoading();

    String getLoadingLogoUrl();

    com.google.protobuf.i_2
    getLoadingLogoUrlBytes();

    String getLoadingAndSettingBGUrl();

    com.google.protobuf.i_2
    getLoadingAndSettingBGUrlBytes();

    String getGameBGUrl();

    com.google.protobuf.i_2
    getGameBGUrlBytes();

    int getGameHeight();

    int getMinLoadingTime();

    int getLoadingHeight();

    /**
     * Holds the colour as a plain int, with no range check here.
     */
    int getLoadingBgColor();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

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
