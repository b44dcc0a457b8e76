/*
 * Read access to a request message with four string fields: from, push id, request id and room id.
 * Each is readable as a String or as its UTF-8 ByteString, for the message and its builder alike.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtCheckRoomTypeRequestOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map getAllFields();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor field);

    String getFrom();

    ByteString getFromBytes();

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * No has-method is declared for these strings, so an empty string and an unset field look the
     * same.
     */
    String getPushId();

    ByteString getPushIdBytes();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    /**
     * getRequestIdBytes returns the same field's bytes, which lets a caller skip the String decode
     * when only bytes are needed.
     */
    String getRequestId();

    ByteString getRequestIdBytes();

    String getRoomId();

    ByteString getRoomIdBytes();

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override // com.google.protobuf.MessageOrBuilder
    boolean isInitialized();
}
