/*
 * Read-only view shared by a protobuf message and its builder, holding a dialog option as an id
 * and an option text, each a string with a UTF-8 Bytes twin.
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

public interface NtDialogOptionOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    /**
     * Empty when unset; since there is no has-method, an option with an empty id cannot be told
     * from one with no id.
     */
    String getId();

    ByteString getIdBytes();

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    /**
     * Option text; the same empty-on-unset rule as the id applies.
     */
    String getOption();

    ByteString getOptionBytes();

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
