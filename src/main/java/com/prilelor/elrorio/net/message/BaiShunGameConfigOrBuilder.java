/*
 * Read-only accessor contract for a protobuf configuration message, which both the message and its
 * builder can implement. It exposes one long field, two int fields and seven string fields, and
 * each string has a ByteString twin. The methods after these restate the reflective accessors from
 * MessageOrBuilder.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BaiShunGameConfigOrBuilder extends com.google.protobuf.MessageOrBuilder {
    /**
     * A long rather than an int, so values above 2147483647 pass through intact.
     */
    long getAppId();

    String getAppChannel();

    com.google.protobuf.ByteString
    getAppChannelBytes();

    /**
     * User and room identifiers travel as strings, so no numeric parsing happens at this layer;
     * the Bytes twin returns the same text as UTF-8 bytes.
     */
    String getUserId();

    com.google.protobuf.ByteString
    getUserIdBytes();

    String getRoomId();

    com.google.protobuf.ByteString
    getRoomIdBytes();

    String getCode();

    com.google.protobuf.ByteString
    getCodeBytes();

    String getGameMode();

    com.google.protobuf.ByteString
    getGameModeBytes();

    int getSceneMode();

    String getLanguage();

    com.google.protobuf.ByteString
    getLanguageBytes();

    String getCurrencyIcon();

    com.google.protobuf.ByteString
    getCurrencyIconBytes();

    int getGsp();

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
