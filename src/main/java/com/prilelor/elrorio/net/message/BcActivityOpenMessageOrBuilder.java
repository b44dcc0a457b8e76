package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only accessors. The new* fields sit beside icon and bgImg rather than replacing them.
 */
public interface BcActivityOpenMessageOrBuilder extends com.google.protobuf.i1_2 {
    int getId();

    String getIcon();

    com.google.protobuf.i_2
    getIconBytes();

    String getBgImg();

    com.google.protobuf.i_2
    getBgImgBytes();

    String getContent();

    com.google.protobuf.i_2
    getContentBytes();

    /**
     * Here type is a plain int, with no enum wrapper.
     */
    int getType();

    String getAction();

    com.google.protobuf.i_2
    getActionBytes();

    String getNewIcon();

    com.google.protobuf.i_2
    getNewIconBytes();

    String getNewBgImg();

    com.google.protobuf.i_2
    getNewBgImgBytes();

    String getNewRewardIcon();

    com.google.protobuf.i_2
    getNewRewardIconBytes();

    String getActivityImg();

    com.google.protobuf.i_2
    getActivityImgBytes();

    int getNewCountDown();

    /**
     * The name repeats "List" because the field itself is called rangeList.
     */
    List<TextColorRange>
    getRangeListList();

    /**
     * The index must be below getRangeListCount().
     */
    TextColorRange getRangeList(int index);

    int getRangeListCount();

    /**
     * Elements are typed only by the shared OrBuilder interface, so they may be messages or
     * builders.
     */
    List<? extends TextColorRangeOrBuilder>
    getRangeListOrBuilderList();

    TextColorRangeOrBuilder getRangeListOrBuilder(
            int index);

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
