package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGameUserWinMoneyOrBuilder extends com.google.protobuf.i1_2 {
    /**
     * Raw number of gameId. getGameId gives the GameId enum view of the same field.
     */
    int getGameIdValue();

    GameId getGameId();

    /**
     * A long, wider than the int amounts used in the other messages.
     */
    long getWinMoney();

    boolean getMalacca();

    String getIcon();

    com.google.protobuf.i_2
    getIconBytes();

    String getBgImg();

    com.google.protobuf.i_2
    getBgImgBytes();

    /**
     * action, scope and fromUser are message fields, and each has its own has-check.
     */
    boolean hasAction();

    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    String getNewBgImg();

    com.google.protobuf.i_2
    getNewBgImgBytes();

    String getNewRewardIcon();

    com.google.protobuf.i_2
    getNewRewardIconBytes();

    String getNewIcon();

    com.google.protobuf.i_2
    getNewIconBytes();

    /**
     * type is a raw int with no enum wrapper.
     */
    int getType();

    int getNewCountDown();

    String getRewardIcon();

    com.google.protobuf.i_2
    getRewardIconBytes();

    String getIconV2();

    com.google.protobuf.i_2
    getIconV2Bytes();

    String getBgImgV2();

    com.google.protobuf.i_2
    getBgImgV2Bytes();

    /**
     * Game name as a String, separate from the gameId number.
     */
    String getGameName();

    com.google.protobuf.i_2
    getGameNameBytes();

    boolean hasScope();

    BcScope getScope();

    BcScopeOrBuilder getScopeOrBuilder();

    boolean hasFromUser();

    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    int getId();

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
