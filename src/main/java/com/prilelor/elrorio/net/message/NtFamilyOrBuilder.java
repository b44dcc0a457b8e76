/*
 * Declares the read accessors for a family record: a long id, a name and a tag each as String and
 * ByteString, and two ints, level and mineRole. The reflective MessageOrBuilder methods are
 * restated with raw types.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtFamilyOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    Message getDefaultInstanceForType();

    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    /**
     * The id is a 64-bit long, unlike the int game ids of the other messages here, so callers must
     * not narrow it to int.
     */
    long getId();

    String getInitializationErrorString();

    int getLevel();

    int getMineRole();

    /**
     * getName and getNameBytes return one field in two forms; getTag and getTagBytes do the same.
     */
    String getName();

    ByteString getNameBytes();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getTag();

    ByteString getTagBytes();

    UnknownFieldSet getUnknownFields();

    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
