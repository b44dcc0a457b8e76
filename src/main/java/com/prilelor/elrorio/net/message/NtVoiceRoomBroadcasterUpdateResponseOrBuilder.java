/*
 * Declares the read-only view shared by the broadcaster-update response message and its builder.
 * It exposes the same uid and operation fields as the request view, but no block flag. The rest
 * restates the generic reflection accessors of MessageOrBuilder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomBroadcasterUpdateResponseOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * The operation type is the nested enum of NtVoiceRoomBroadcasterUpdateRequest, so request and
     * response read operations through one shared enum.
     */
    NtVoiceRoomBroadcasterUpdateRequest.Operation getOperation();

    int getOperationValue();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    String getUid();

    ByteString getUidBytes();

    UnknownFieldSet getUnknownFields();

    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
