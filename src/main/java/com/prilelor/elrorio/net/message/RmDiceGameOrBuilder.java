/*
 * Declares the read side shared by a protobuf dice game message and its builder, with a long id,
 * an int number and a nested ntUser message. The user has a has check, so an absent user can be
 * told apart from one filled with defaults.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmDiceGameOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    /**
     * The id is a 64-bit long, unlike the int ids on the other game messages here.
     */
    long getId();

    String getInitializationErrorString();

    NtUser getNtUser();

    /**
     * View of the nested user that a builder can expose without building it.
     */
    NtUserOrBuilder getNtUserOrBuilder();

    int getNumber();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    /**
     * Returns false when the user is unset, and getNtUser then returns the default instance rather
     * than null.
     */
    boolean hasNtUser();

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
