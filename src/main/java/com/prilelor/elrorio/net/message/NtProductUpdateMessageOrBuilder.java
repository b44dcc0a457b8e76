package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

/**
 * Read-side contract for a product update notice. It carries notice arguments, a notice source and
 * two refresh lists.
 */
public interface NtProductUpdateMessageOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    o_2.b_2 getDescriptorForType();

    @Override
    Object getField(g_2 field);

    String getInitializationErrorString();

    String getNoticeArgs();

    com.google.protobuf.i_2 getNoticeArgsBytes();

    int getNoticeFrom();

    g_2 getOneofFieldDescriptor(l_2 oneof);

    /**
     * The index must be below getRefreshGiftTabCount(). This list is separate from the tab name
     * list.
     */
    NtGiftTab getRefreshGiftTab(int index);

    int getRefreshGiftTabCount();

    List<NtGiftTab> getRefreshGiftTabList();

    /**
     * Counted by getRefreshGiftTabNameCount(). Nothing here ties its positions to the entries of
     * the gift tab list.
     */
    String getRefreshGiftTabName(int index);

    com.google.protobuf.i_2 getRefreshGiftTabNameBytes(int index);

    int getRefreshGiftTabNameCount();

    List<String> getRefreshGiftTabNameList();

    NtGiftTabOrBuilder getRefreshGiftTabOrBuilder(int index);

    List<? extends NtGiftTabOrBuilder> getRefreshGiftTabOrBuilderList();

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
