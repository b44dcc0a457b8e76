/*
 * Read-only view of progress data with int fields for min, max, value, percent and user level. It
 * also has string fields for diamonds, distance and a message, each with a raw byte form. The rest
 * are protobuf reflective accessors.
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

public interface NtProgressInfoOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    /**
     * Diamonds come as text here, unlike NtPrizeOrBuilder where they are a long, so parsing is
     * left to callers.
     */
    String getDiamonds();

    com.google.protobuf.ByteString getDiamondsBytes();

    String getDistance();

    com.google.protobuf.ByteString getDistanceBytes();

    @Override
    Object getField(FieldDescriptor field);

    String getInitializationErrorString();

    /**
     * No rule in this interface keeps min at or below max, or getVal within that range.
     */
    int getMax();

    String getMessage();

    com.google.protobuf.ByteString getMessageBytes();

    int getMin();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    /**
     * Percent is an int field of its own, not derived here from min, max and value.
     */
    int getPercent();

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    int getUserLevel();

    int getVal();

    @Override
    boolean hasField(FieldDescriptor field);

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
