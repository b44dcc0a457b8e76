/*
 * Read-only view of a prize record with a name and an icon, both as text and raw bytes. It also
 * holds a long diamond amount and an int count. The other members are the protobuf reflective
 * accessors, shared by the message and its builder.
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

public interface NtPrizeOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    /**
     * Diamonds use a long while count uses an int, so callers combining them should widen count to
     * avoid int overflow.
     */
    long getDiamonds();
    int getCount();

    @Override
    Object getField(FieldDescriptor field);

    String getIcon();

    com.google.protobuf.ByteString getIconBytes();

    String getInitializationErrorString();

    String getName();

    com.google.protobuf.ByteString getNameBytes();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor field);

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
