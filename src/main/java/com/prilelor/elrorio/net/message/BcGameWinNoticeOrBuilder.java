package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGameWinNoticeOrBuilder extends com.google.protobuf.i1_2 {
    /**
     * Raw number of gameId, kept beside the GameId enum view below.
     */
    int getGameIdValue();

    GameId getGameId();

    boolean hasFromUser();

    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    String getMessage();

    com.google.protobuf.i_2
    getMessageBytes();

    /**
     * action is an NtClientAction message with a has-check. actionText is a separate string.
     */
    boolean hasAction();

    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    int getId();

    /**
     * Check hasScope before relying on getScope.
     */
    boolean hasScope();

    BcScope getScope();

    BcScopeOrBuilder getScopeOrBuilder();

    /**
     * The same malacca flag also appears in BcGameUserWinMoney.
     */
    boolean getMalacca();

    String getActionText();

    com.google.protobuf.i_2
    getActionTextBytes();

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
