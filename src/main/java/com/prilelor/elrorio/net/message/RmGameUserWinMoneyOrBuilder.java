/*
 * Declares the read side shared by a protobuf win-money notice and its builder. It holds an id, a
 * gameId enum, message, icon and bgImg strings, and two nested messages, action and scope, which
 * have has checks. The other members are protobuf's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmGameUserWinMoneyOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    @Override
    Map getAllFields();

    String getBgImg();

    com.google.protobuf.ByteString getBgImgBytes();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    GameId getGameId();

    /**
     * Returns the raw enum number, which stays readable even when it matches no GameId constant
     * that getGameId could return.
     */
    int getGameIdValue();

    String getIcon();

    com.google.protobuf.ByteString getIconBytes();

    int getId();

    String getInitializationErrorString();

    String getMessage();

    com.google.protobuf.ByteString getMessageBytes();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    BcScope getScope();

    BcScopeOrBuilder getScopeOrBuilder();

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    /**
     * Returns false when no action is set, and getAction then returns the default instance rather
     * than null.
     */
    boolean hasAction();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    /**
     * Like hasAction, this tells an absent scope apart from a default-valued one.
     */
    boolean hasScope();

    @Override
    boolean isInitialized();
}
