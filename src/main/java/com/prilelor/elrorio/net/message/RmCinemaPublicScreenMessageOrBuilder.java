/*
 * Declares the read side shared by a protobuf cinema public screen message and its builder, with
 * an icon string, a type int and a userName string. The string fields also have Bytes forms, and
 * the remaining members restate protobuf's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmCinemaPublicScreenMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getIcon();

    /**
     * UTF-8 encoding of icon, for callers that forward bytes without decoding.
     */
    com.google.protobuf.ByteString getIconBytes();

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    /**
     * Plain int, so an unset type reads as 0 and cannot be told apart from an explicit 0.
     */
    int getType();

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    String getUserName();

    com.google.protobuf.ByteString getUserNameBytes();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
