/*
 * Read-only accessor contract for a protobuf configuration message, which both the built message
 * and its builder can implement so callers read either the same way. It declares a repeated
 * integer fee list, a boolean, three string fields that each have a ByteString form, and four
 * integer values. The trailing methods restate the reflective accessors already inherited from
 * MessageOrBuilder.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface AgoraGameConfigOrBuilder extends com.google.protobuf.MessageOrBuilder {
    /**
     * Valid indexes for getFees run from 0 to getFeesCount() minus one, so with two fees
     * getFees(1) is the last entry.
     */
    int getFeesCount();

    List<Integer> getFeesList();

    int getFees(int index);

    boolean getFrontLoading();

    String getLoadingLogoUrl();

    com.google.protobuf.ByteString
    getLoadingLogoUrlBytes();

    String getLoadingAndSettingBGUrl();

    com.google.protobuf.ByteString
    getLoadingAndSettingBGUrlBytes();

    String getGameBGUrl();

    com.google.protobuf.ByteString
    getGameBGUrlBytes();

    int getGameHeight();

    int getMinLoadingTime();

    int getLoadingHeight();

    int getLoadingBgColor();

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
