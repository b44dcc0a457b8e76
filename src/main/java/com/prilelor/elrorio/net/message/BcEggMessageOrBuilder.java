package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Unlike BcCharmLevelUpMessage, action here is a plain string rather than an NtClientAction
 * message, so it has no has-check.
 */
public interface BcEggMessageOrBuilder extends
        com.google.protobuf.i1_2 {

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
     * Check this before getFromUser, because the getter alone cannot show whether the user was
     * set.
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
    com.google.protobuf.i_2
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
    com.google.protobuf.i_2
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
    com.google.protobuf.i_2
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
    com.google.protobuf.i_2
    getActionBytes();

    /**
     * A plain int ID, separate from roomId below.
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
    com.google.protobuf.i_2
    getRoomIdBytes();

    /**
     * Returns a raw, untyped List.
     */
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
