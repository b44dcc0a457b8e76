/*
 * Read-only accessor contract for a protobuf message with sender and receiver strings, an int, an
 * ActivityType enum, an SVGA string, a repeated NtSvgaProperty list and an argument string. Both
 * the message and its builder implement it. The repeated list can be read as a whole list, by
 * index, by count, or as OrBuilder views. The closing methods restate MessageOrBuilder's
 * reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcActivityAnimOrBuilder extends com.google.protobuf.MessageOrBuilder {
    String getFrom();

    com.google.protobuf.ByteString
    getFromBytes();

    int getDialogFrom();

    String getTo();

    com.google.protobuf.ByteString
    getToBytes();

    /**
     * getTypeValue returns the raw wire number, while getType maps it through ActivityType.
     * ActivityType.forNumber returns null for anything other than 0 and 1, so a number such as 5
     * is fully visible only through getTypeValue.
     */
    int getTypeValue();

    ActivityType getType();

    String getSvgaUrl();

    com.google.protobuf.ByteString
    getSvgaUrlBytes();

    /**
     * <pre>
     *要替换的内容
     * </pre>
     */
    List<NtSvgaProperty>
    getSvgaPropertyList();

    /**
     * <pre>
     *要替换的内容
     * </pre>
     */
    NtSvgaProperty getSvgaProperty(int index);

    /**
     * <pre>
     *要替换的内容
     * </pre>
     */
    int getSvgaPropertyCount();

    /**
     * <pre>
     *要替换的内容
     * </pre>
     */
    List<? extends NtSvgaPropertyOrBuilder>
    getSvgaPropertyOrBuilderList();

    /**
     * <pre>
     *要替换的内容
     * </pre>
     */
    NtSvgaPropertyOrBuilder getSvgaPropertyOrBuilder(
            int index);

    String getArgs();

    /**
     * <pre>
     *参数
     * </pre>
     */
    com.google.protobuf.ByteString
    getArgsBytes();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
