package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder.
 */
public interface RmGameUserWinMoneyOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    /**
     * Check hasAction before relying on the action; the same applies to the scope.
     */
    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    @Override
    Map getAllFields();

    String getBgImg();

    com.google.protobuf.i_2 getBgImgBytes();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    /**
     * Enum field: getGameIdValue gives the raw number, which keeps values that have no constant in
     * GameId.
     */
    GameId getGameId();

    int getGameIdValue();

    String getIcon();

    com.google.protobuf.i_2 getIconBytes();

    int getId();

    String getInitializationErrorString();

    String getMessage();

    com.google.protobuf.i_2 getMessageBytes();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    BcScope getScope();

    BcScopeOrBuilder getScopeOrBuilder();

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    boolean hasAction();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean hasScope();

    @Override
    boolean isInitialized();
}
