/*
 * Read-only view shared by a protobuf message and its builder, with name, URL and param strings, a
 * gift count, an is-minus boolean and an optional nested client action. The reflective overrides
 * from MessageOrBuilder read the same fields by descriptor.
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

public interface NtEntranceOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    /**
     * Returns a default action, never null, when unset; hasAction reports whether one was actually
     * set.
     */
    NtClientAction getAction();

    NtClientActionOrBuilder getActionOrBuilder();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    /**
     * A plain int with no presence check, so 0 covers both unset and an explicit zero.
     */
    int getGiftCount();

    String getInitializationErrorString();

    boolean getIsMinus();

    String getName();

    ByteString getNameBytes();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    String getParam();

    ByteString getParamBytes();

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    String getUrl();

    ByteString getUrlBytes();

    boolean hasAction();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
