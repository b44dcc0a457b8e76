/*
 * Read-only view of one pre-request entry holding a name and a url, each offered as a String and
 * as a raw ByteString. NtPreRequestOrBuilder lists these entries. The reflective methods follow
 * the protobuf MessageOrBuilder contract.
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

public interface NtPreRequestInfoOrBuilder extends MessageOrBuilder {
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

    String getName();

    /**
     * Byte form of the name, useful when the UTF-8 text should pass through without decoding.
     */
    com.google.protobuf.ByteString getNameBytes();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    String getUrl();

    /**
     * Byte form of the url, the raw counterpart of getUrl.
     */
    com.google.protobuf.ByteString getUrlBytes();

    @Override
    boolean hasField(FieldDescriptor field);

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
