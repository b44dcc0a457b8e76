package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Has no scope field, unlike the other Bc messages; fromUser is its only message field, with its
 * own has-check.
 */
public interface BcGameBroadcastOrBuilder extends com.google.protobuf.i1_2 {
    boolean hasFromUser();

    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    String getIconV2();

    com.google.protobuf.i_2
    getIconV2Bytes();

    String getRewardIcon();

    com.google.protobuf.i_2
    getRewardIconBytes();

    /**
     * rewardNum is an int, while winMoney elsewhere is a long.
     */
    int getRewardNum();

    boolean getVisibleGameUser();

    /**
     * type and actionType below are separate raw ints.
     */
    int getType();

    String getMessage();

    com.google.protobuf.i_2
    getMessageBytes();

    /**
     * closeFloatingScreen and closeNotice are independent flags.
     */
    boolean getCloseFloatingScreen();

    boolean getCloseNotice();

    int getId();

    String getNewIcon();

    com.google.protobuf.i_2
    getNewIconBytes();

    String getNewBgImg();

    com.google.protobuf.i_2
    getNewBgImgBytes();

    String getNewRewardIcon();

    com.google.protobuf.i_2
    getNewRewardIconBytes();

    String getBgImgV2();

    com.google.protobuf.i_2
    getBgImgV2Bytes();

    /**
     * gameId is a plain int here, not the GameId enum used by the win messages.
     */
    int getGameId();

    int getNewCountDown();

    String getEndIcon();

    com.google.protobuf.i_2
    getEndIconBytes();

    int getActionType();

    String getGameIcon();

    com.google.protobuf.i_2
    getGameIconBytes();

    String getRoomId();

    com.google.protobuf.i_2
    getRoomIdBytes();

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
