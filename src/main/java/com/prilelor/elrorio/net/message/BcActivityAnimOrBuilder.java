package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcActivityAnimOrBuilder extends com.google.protobuf.i1_2 {
    String getFrom();

    com.google.protobuf.i_2
    getFromBytes();

    /**
     * dialogFrom is an int, while from and to are strings.
     */
    int getDialogFrom();

    String getTo();

    com.google.protobuf.i_2
    getToBytes();

    /**
     * Raw wire number of type. Keep it where getType cannot map the number to a named ActivityType
     * entry.
     */
    int getTypeValue();

    /**
     * Typed view of getTypeValue. Only 0 and 1 have named entries.
     */
    ActivityType getType();

    String getSvgaUrl();

    com.google.protobuf.i_2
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

    /**
     * Single string, unlike the repeated svgaProperty list above.
     */
    String getArgs();

    /**
     * <pre>
     *参数
     * </pre>
     */
    com.google.protobuf.i_2
    getArgsBytes();

    List findInitializationErrors();

    String getInitializationErrorString();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    @Override
    boolean isInitialized();
}
