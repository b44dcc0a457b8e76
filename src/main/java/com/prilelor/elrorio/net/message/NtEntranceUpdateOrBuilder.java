/*
 * Read-only view shared by a protobuf message and its builder whose field is a repeated list of
 * entrance messages. Entries can be read as messages or as OrBuilder views, either one at a time
 * by index or as a whole list.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import java.util.List;
import java.util.Map;

public interface NtEntranceUpdateOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    /**
     * The index must lie between 0 and getEntrancesCount() minus 1; when the list is empty, no
     * index is valid.
     */
    NtEntrance getEntrances(int i);

    int getEntrancesCount();

    List<NtEntrance> getEntrancesList();

    NtEntranceOrBuilder getEntrancesOrBuilder(int i);

    /**
     * The wildcard element type makes the list read-only to callers in Java terms: nothing but
     * null can be added through this reference.
     */
    List<? extends NtEntranceOrBuilder> getEntrancesOrBuilderList();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
