/*
 * Read-only view of a preload response naming a project and describing its version twice:
 * getVersion returns an integer and getVersionCode a string. The string fields also have raw byte
 * accessors. Reflective access follows the protobuf MessageOrBuilder contract.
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

public interface NtPreloadResOrBuilder extends MessageOrBuilder {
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

    String getProjectName();

    com.google.protobuf.ByteString getProjectNameBytes();

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    /**
     * Numeric version, separate from the textual getVersionCode; nothing here ties the two values
     * together.
     */
    int getVersion();

    String getVersionCode();

    com.google.protobuf.ByteString getVersionCodeBytes();

    @Override
    boolean hasField(FieldDescriptor field);

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
