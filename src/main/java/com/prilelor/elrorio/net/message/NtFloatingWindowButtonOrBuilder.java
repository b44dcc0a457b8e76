/*
 * Declares the read accessors for a floating-window button: an action and a text, each as String
 * and ByteString, plus an int countdown and an int type.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

public interface NtFloatingWindowButtonOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    /**
     * getAction and getActionBytes return one field in two forms, and the same holds for getText
     * and getTextBytes.
     */
    String getAction();

    ByteString getActionBytes();

    Map getAllFields();

    /**
     * countdown and type are plain ints with no enum behind them, so any value the sender sets is
     * returned as is, and zero when unset.
     */
    int getCountdown();

    Message getDefaultInstanceForType();

    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getText();

    ByteString getTextBytes();

    int getType();

    UnknownFieldSet getUnknownFields();

    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
