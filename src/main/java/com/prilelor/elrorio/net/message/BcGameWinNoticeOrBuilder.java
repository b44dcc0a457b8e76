/*
 * Read-only accessor contract for a protobuf message with a GameId enum and its raw number. It
 * nests NtUser, NtClientAction and BcScope sub-messages, each with a presence check and an
 * OrBuilder view. It also has two string fields with ByteString twins, an int id and a boolean.
 * Message and builder both implement it, and the closing methods restate MessageOrBuilder's
 * reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcGameWinNoticeOrBuilder extends com.google.protobuf.MessageOrBuilder {
    /**
     * Read getGameIdValue when the number may lie outside the GameId constants, since getGameId
     * can only report named values.
     */
    int getGameIdValue();

    GameId getGameId();

    boolean hasFromUser();

    NtUser getFromUser();

    NtUserOrBuilder getFromUserOrBuilder();

    String getMessage();

    com.google.protobuf.ByteString
    getMessageBytes();

    boolean hasAction();

    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    int getId();

    boolean hasScope();

    BcScope getScope();

    BcScopeOrBuilder getScopeOrBuilder();

    boolean getMalacca();

    String getActionText();

    com.google.protobuf.ByteString
    getActionTextBytes();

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
