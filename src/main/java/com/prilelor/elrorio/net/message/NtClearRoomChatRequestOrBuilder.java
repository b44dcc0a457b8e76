/*
 * Read access to a request message whose only typed field is a room id string, readable as a
 * String or as UTF-8 bytes, for the message and its builder alike.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtClearRoomChatRequestOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map getAllFields();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    /**
     * No has-method is declared, so an unset room id reads as an empty string rather than null.
     */
    String getRoomId();

    ByteString getRoomIdBytes();

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    /**
     * The descriptor must come from this type's getDescriptorForType(); the protobuf runtime
     * rejects a field descriptor that belongs to another message type.
     */
    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override // com.google.protobuf.MessageOrBuilder
    boolean isInitialized();
}
