/*
 * Declares the read-only accessors shared by an error message and its builder: the typed code, its
 * raw number and the message text. It also restates the reflective MessageOrBuilder methods with
 * raw List and Map types.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

/**
 * Read view of an error message: a code plus a text, each text offered both as a String and as
 * ByteString.
 */
public interface NtErrorInfoOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    /**
     * getCode returns an NtErrorCode constant while getCodeValue returns the int behind it; for
     * UNRECOGNIZED only the int is usable, since NtErrorCode.getNumber throws for that constant.
     */
    NtErrorCode getCode();

    int getCodeValue();

    Message getDefaultInstanceForType();

    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    String getMessage();

    ByteString getMessageBytes();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    UnknownFieldSet getUnknownFields();

    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
