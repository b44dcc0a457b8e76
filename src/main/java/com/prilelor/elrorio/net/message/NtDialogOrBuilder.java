/*
 * Read-only view shared by a protobuf dialog message and its builder: id, title and content
 * strings plus two repeated string lists, buttons and options. Each repeated field comes with an
 * indexed getter, its Bytes form, a count and the whole list.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import java.util.List;
import java.util.Map;

public interface NtDialogOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Valid indices run from 0 to getButtonsCount() minus 1; an empty list has no valid index.
     */
    String getButtons(int i);

    ByteString getButtonsBytes(int i);

    int getButtonsCount();

    List<String> getButtonsList();

    String getContent();

    ByteString getContentBytes();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    String getId();

    ByteString getIdBytes();

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    String getOptions(int i);

    ByteString getOptionsBytes(int i);

    int getOptionsCount();

    /**
     * Returns the options as strings in field order, so index i here matches getOptions(i).
     */
    List<String> getOptionsList();

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    String getTitle();

    ByteString getTitleBytes();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
