package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only accessors. appId is a long, while sceneMode and gsp are plain ints with no enum check.
 */
public interface BaiShunGameConfigOrBuilder extends com.google.protobuf.i1_2 {
    long getAppId();

    String getAppChannel();

    com.google.protobuf.i_2
    getAppChannelBytes();

    String getUserId();

    com.google.protobuf.i_2
    getUserIdBytes();

    String getRoomId();

    com.google.protobuf.i_2
    getRoomIdBytes();

    String getCode();

    com.google.protobuf.i_2
    getCodeBytes();

    String getGameMode();

    com.google.protobuf.i_2
    getGameModeBytes();

    /**
     * sceneMode is an int, unlike the String gameMode above it.
     */
    int getSceneMode();

    String getLanguage();

    com.google.protobuf.i_2
    getLanguageBytes();

    String getCurrencyIcon();

    com.google.protobuf.i_2
    getCurrencyIconBytes();

    int getGsp();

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

    /**
     * The index must be below getRepeatedFieldCount for the same field.
     */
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
