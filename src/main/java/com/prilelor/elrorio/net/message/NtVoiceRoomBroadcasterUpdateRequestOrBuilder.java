/*
 * Declares the read-only view of the broadcaster-update request that protobuf's message and
 * builder classes both implement. Callers can read the uid, the block flag and the operation
 * without caring which of the two they hold. The remaining methods restate the generic
 * MessageOrBuilder reflection contract for this message type.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomBroadcasterUpdateRequestOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    boolean getIsBlock();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * Typed form of the operation field; getOperationValue below gives the raw wire number of the
     * same field.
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
