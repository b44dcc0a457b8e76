/*
 * Read-only accessor contract for a protobuf message. It combines a GameId enum with its raw
 * number, a long amount and a boolean. It also nests NtClientAction, BcScope and NtUser
 * sub-messages, each with a has-method, getter and OrBuilder view. It adds nine string fields with
 * ByteString twins and three int fields. Message and builder both implement it, and the closing
 * methods restate MessageOrBuilder's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGameUserWinMoneyOrBuilder extends com.google.protobuf.MessageOrBuilder {
    /**
     * getGameIdValue gives the raw wire number and stays meaningful when getGameId cannot map it
     * to a named GameId constant.
     */
    int getGameIdValue();

    GameId getGameId();

    /**
     * Stored as a long, so amounts above 2147483647 fit; for example, 3000000000 would overflow an
     * int.
     */
    long getWinMoney();

    boolean getMalacca();

    String getIcon();

    com.google.protobuf.ByteString
    getIconBytes();

    String getBgImg();

    com.google.protobuf.ByteString
    getBgImgBytes();

    /**
     * Each of the three nested sub-messages pairs a has-method with its getter. Call the
     * has-method first, since an absent sub-message reads as its default instance rather than
     * null.
     */
    boolean hasAction();

    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    String getNewBgImg();

    com.google.protobuf.ByteString
    getNewBgImgBytes();

    String getNewRewardIcon();

    com.google.protobuf.ByteString
    getNewRewardIconBytes();

    String getNewIcon();

    com.google.protobuf.ByteString
    getNewIconBytes();

    int getType();

    int getNewCountDown();

    String getRewardIcon();

    com.google.protobuf.ByteString
    getRewardIconBytes();

    String getIconV2();

    com.google.protobuf.ByteString
    getIconV2Bytes();

    String getBgImgV2();

    com.google.protobuf.ByteString
    getBgImgV2Bytes();

    String getGameName();

    com.google.protobuf.ByteString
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
