/*
 * Read-only accessor contract for a protobuf message with one nested NtUser sender that has a
 * presence check. It also has ten string fields each with a ByteString twin, six int fields and
 * three booleans. Message and builder both implement it, and the trailing methods restate
 * MessageOrBuilder's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGameBroadcastOrBuilder extends com.google.protobuf.MessageOrBuilder {
    boolean hasFromUser();

    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    String getIconV2();

    com.google.protobuf.ByteString
    getIconV2Bytes();

    String getRewardIcon();

    com.google.protobuf.ByteString
    getRewardIconBytes();

    int getRewardNum();

    /**
     * Booleans carry no presence method, so false means either explicitly false or never set.
     */
    boolean getVisibleGameUser();

    int getType();

    String getMessage();

    com.google.protobuf.ByteString
    getMessageBytes();

    boolean getCloseFloatingScreen();

    boolean getCloseNotice();

    int getId();

    String getNewIcon();

    com.google.protobuf.ByteString
    getNewIconBytes();

    String getNewBgImg();

    com.google.protobuf.ByteString
    getNewBgImgBytes();

    String getNewRewardIcon();

    com.google.protobuf.ByteString
    getNewRewardIconBytes();

    String getBgImgV2();

    com.google.protobuf.ByteString
    getBgImgV2Bytes();

    /**
     * Here gameId is a plain int, whereas BcGameUserWinMoneyOrBuilder and BcGameWinNoticeOrBuilder
     * expose it as a GameId enum with a raw getGameIdValue. This number compares directly with
     * those raw values.
     */
    int getGameId();

    int getNewCountDown();

    String getEndIcon();

    com.google.protobuf.ByteString
    getEndIconBytes();

    /**
     * actionType is a bare int rather than a nested NtClientAction, so it has no presence check or
     * OrBuilder view.
     */
    int getActionType();

    String getGameIcon();

    com.google.protobuf.ByteString
    getGameIconBytes();

    String getRoomId();

    com.google.protobuf.ByteString
    getRoomIdBytes();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
