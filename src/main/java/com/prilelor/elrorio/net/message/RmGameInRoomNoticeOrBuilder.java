package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder.
 */
public interface RmGameInRoomNoticeOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    /**
     * This returns an instance even when unset; use hasFromUser to tell the two apart.
     */
    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    int getGameId();

    int getGameType();

    String getInitializationErrorString();

    /**
     * The index runs from zero to getLangMsgCount minus one; the list getter reads the same
     * entries.
     */
    RmGameNoticeLangMsg getLangMsg(int index);

    int getLangMsgCount();

    List<RmGameNoticeLangMsg> getLangMsgList();

    RmGameNoticeLangMsgOrBuilder getLangMsgOrBuilder(int index);

    List<? extends RmGameNoticeLangMsgOrBuilder> getLangMsgOrBuilderList();

    String getMessage();

    com.google.protobuf.i_2 getMessageBytes();

    int getMessageType();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasFromUser();

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    @Override
    boolean isInitialized();
}
