/*
 * Read-only accessor contract for a protobuf message with two nested sub-messages, BcScope and
 * NtUser, each with a has-method, getter and OrBuilder view. It also has five string fields with
 * ByteString twins and an int id. Unlike BcCharmLevelUpMessageOrBuilder, its action is a plain
 * string rather than an NtClientAction sub-message, so it has no presence check. Message and
 * builder both implement it, and the last methods restate MessageOrBuilder's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcEggMessageOrBuilder extends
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
     * hasFromUser tells a missing sender apart from one present with default fields. Under
     * protobuf message-field rules, getFromUser alone returns a default instance when the sender
     * is absent.
     */
    boolean hasFromUser();

    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    /**
     * <pre>
     *彩蛋图
     * </pre>
     */
    String getEggIcon();

    /**
     * <pre>
     *彩蛋图
     * </pre>
     */
    com.google.protobuf.ByteString
    getEggIconBytes();

    /**
     * <pre>
     *活动icon
     * </pre>
     */
    String getIcon();

    /**
     * <pre>
     *活动icon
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
    String getAction();

    /**
     * <pre>
     * 点击action
     * </pre>
     */
    com.google.protobuf.ByteString
    getActionBytes();

    /**
     * No hasId exists, so an id of zero and an unset id look identical to callers.
     */
    int getId();

    /**
     * <pre>
     *房间ID
     * </pre>
     */
    String getRoomId();

    /**
     * <pre>
     *房间ID
     * </pre>
     */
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
