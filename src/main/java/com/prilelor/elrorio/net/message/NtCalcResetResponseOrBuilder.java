/*
 * Read access to a response message with no typed fields of its own, for the message and its
 * builder alike. Callers get only the reflective MessageOrBuilder accessors, so it carries no data
 * through typed getters.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtCalcResetResponseOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    /**
     * Reflective readers such as getAllFields and getField work from getDescriptorForType(), so
     * any field they report belongs to that descriptor.
     */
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
     * Fields on the wire that this type does not declare are held here.
     */
    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override // com.google.protobuf.MessageOrBuilder
    boolean isInitialized();
}
