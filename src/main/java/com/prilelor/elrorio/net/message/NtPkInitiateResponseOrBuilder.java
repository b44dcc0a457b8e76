/*
 * Read-only view of a PK initiate reply, shared by the built message and its builder. Callers read
 * a boolean success flag and an optional nested NtPkInfoState. The rest are the reflective
 * accessors of the protobuf MessageOrBuilder contract.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import java.util.List;
import java.util.Map;

public interface NtPkInitiateResponseOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor field);

    NtPkInfoState getInfo();

    NtPkInfoStateOrBuilder getInfoOrBuilder();

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    boolean getSuccess();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor field);

    /**
     * Check this presence test before relying on getInfo, because the getter alone does not show
     * whether info was set.
     */
    boolean hasInfo();

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
