/*
 * Read-only view of a pre-request message whose payload is a repeated list of NtPreRequestInfo
 * entries. Callers can reach an entry by index, through the whole list, or as OrBuilder views that
 * also cover entries still held in a builder.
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

public interface NtPreRequestOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor field);

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    /**
     * Takes an index that must be below getRequestInfoCount; with zero entries no index is valid.
     */
    NtPreRequestInfo getRequestInfo(int index);

    int getRequestInfoCount();

    List<NtPreRequestInfo> getRequestInfoList();

    NtPreRequestInfoOrBuilder getRequestInfoOrBuilder(int index);

    /**
     * OrBuilder views let callers read entries without forcing a builder to build each one.
     */
    List<? extends NtPreRequestInfoOrBuilder> getRequestInfoOrBuilderList();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor field);

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
