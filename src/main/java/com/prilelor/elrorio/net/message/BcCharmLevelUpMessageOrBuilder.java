/*
 * Read-only accessor contract for a protobuf broadcast message that nests three sub-messages,
 * BcScope, NtUser and NtClientAction. Alongside these it holds strings for display text, images
 * and a room id, and int fields for type, countdown and id. Each nested field has a has-method for
 * presence, a getter and an OrBuilder view, and each string comes with a ByteString twin. Message
 * and builder both implement it, and the closing methods repeat MessageOrBuilder's reflective
 * accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *魅力等级升级
 * </pre>
 */
public interface BcCharmLevelUpMessageOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     *播报scope
     * </pre>
     */
    boolean hasScope();

    /**
     * <pre>
     *播报scope
     * </pre>
     */
    BcScope getScope();

    /**
     * <pre>
     *播报scope
     * </pre>
     */
    BcScopeOrBuilder getScopeOrBuilder();

    /**
     * <pre>
     *公屏显示内容
     * </pre>
     */
    String getMessage();

    /**
     * <pre>
     *公屏显示内容
     * </pre>
     */
    com.google.protobuf.ByteString
    getMessageBytes();

    /**
     * Check hasFromUser before trusting getFromUser. Under protobuf rules an absent sub-message
     * reads as its default instance rather than null, so getFromUser alone cannot tell an absent
     * sender from an empty one.
     */
    boolean hasFromUser();

    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    /**
     * A plain int rather than an enum, so any number passes through without mapping or rejection.
     */
    int getType();

    /**
     * <pre>
     *活动ICON
     * </pre>
     */
    String getIcon();

    /**
     * <pre>
     *活动ICON
     * </pre>
     */
    com.google.protobuf.ByteString
    getIconBytes();

    /**
     * <pre>
     *背景图
     * </pre>
     */
    String getBgImg();

    /**
     * <pre>
     *背景图
     * </pre>
     */
    com.google.protobuf.ByteString
    getBgImgBytes();

    /**
     * <pre>
     * 点击action
     * </pre>
     */
    boolean hasAction();

    /**
     * <pre>
     * 点击action
     * </pre>
     */
    NtClientAction getAction();

    /**
     * <pre>
     * 点击action
     * </pre>
     */
    NtClientActionOrBuilder getActionOrBuilder();

    /**
     * <pre>
     *新版/背景图
     * </pre>
     */
    String getNewBgImg();

    /**
     * <pre>
     *新版/背景图
     * </pre>
     */
    com.google.protobuf.ByteString
    getNewBgImgBytes();

    /**
     * <pre>
     *新版/奖励icon
     * </pre>
     */
    String getNewRewardIcon();

    /**
     * <pre>
     *新版/奖励icon
     * </pre>
     */
    com.google.protobuf.ByteString
    getNewRewardIconBytes();

    String getNewIcon();

    com.google.protobuf.ByteString
    getNewIconBytes();

    /**
     * <pre>
     *新版/倒计时
     * </pre>
     */
    int getNewCountDown();

    /**
     * The room identifier is kept as text, and an unset value reads as an empty string, so test
     * for emptiness rather than null.
     */
    String getRoomId();

    com.google.protobuf.ByteString
    getRoomIdBytes();

    /**
     * No hasId is declared, so an id of zero and an unset id look the same to callers.
     */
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
