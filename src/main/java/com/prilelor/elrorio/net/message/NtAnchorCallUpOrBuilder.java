package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read side of an anchor call-up message. Only the range list is repeated. Every other field is a
 * single number or text value with no has-method.
 */
public interface NtAnchorCallUpOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override // com.google.protobuf.i1_2
    Map getAllFields();

    String getAvatar();

    i_2 getAvatarBytes();

    String getBgImg();

    i_2 getBgImgBytes();

    String getContext();

    i_2 getContextBytes();

    int getCountdown();

    @Override // com.google.protobuf.i1_2
    d1_2 getDefaultInstanceForType();

    @Override // com.google.protobuf.i1_2
    o_2.b_2 getDescriptorForType();

    @Override // com.google.protobuf.i1_2
    Object getField(o_2.g_2 field);

    String getFrom();

    i_2 getFromBytes();

    String getIcon();

    i_2 getIconBytes();

    int getId();

    String getInitializationErrorString();

    /**
     * Each new-prefixed field is its own field beside its unprefixed partner. Nothing here makes
     * one fall back to the other.
     */
    String getNewBgImg();

    i_2 getNewBgImgBytes();

    /**
     * Spelled newCountDown, while its partner is getCountdown. Keep both spellings as they are
     * when matching or renaming.
     */
    int getNewCountDown();

    String getNewIcon();

    i_2 getNewIconBytes();

    String getNewRewardIcon();

    i_2 getNewRewardIconBytes();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    /**
     * index must lie from 0 to getRangeListCount() minus 1. An empty list has no valid index.
     */
    TextColorRange getRangeList(int index);

    int getRangeListCount();

    List<TextColorRange> getRangeListList();

    TextColorRangeOrBuilder getRangeListOrBuilder(int index);

    List<? extends TextColorRangeOrBuilder> getRangeListOrBuilderList();

    Object getRepeatedField(o_2.g_2 field, int index);

    int getRepeatedFieldCount(o_2.g_2 field);

    String getRewardIcon();

    i_2 getRewardIconBytes();

    String getRoomId();

    i_2 getRoomIdBytes();

    String getTitle();

    i_2 getTitleBytes();

    int getType();

    @Override // com.google.protobuf.i1_2
    n2_2 getUnknownFields();

    @Override // com.google.protobuf.i1_2
    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    @Override // com.google.protobuf.i1_2
    boolean isInitialized();
}
