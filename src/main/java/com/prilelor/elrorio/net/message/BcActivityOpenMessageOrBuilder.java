/*
 * Read-only accessor contract for a protobuf message. It has int id, type and countdown fields,
 * eight string fields each paired with a ByteString form, and a repeated list of TextColorRange
 * entries. Both the message and its builder can implement it, and the final group restates
 * MessageOrBuilder's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface BcActivityOpenMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {
    int getId();

    String getIcon();

    com.google.protobuf.ByteString
    getIconBytes();

    String getBgImg();

    com.google.protobuf.ByteString
    getBgImgBytes();

    String getContent();

    com.google.protobuf.ByteString
    getContentBytes();

    int getType();

    String getAction();

    com.google.protobuf.ByteString
    getActionBytes();

    String getNewIcon();

    com.google.protobuf.ByteString
    getNewIconBytes();

    String getNewBgImg();

    com.google.protobuf.ByteString
    getNewBgImgBytes();

    String getNewRewardIcon();

    com.google.protobuf.ByteString
    getNewRewardIconBytes();

    String getActivityImg();

    com.google.protobuf.ByteString
    getActivityImgBytes();

    int getNewCountDown();

    /**
     * The repeated field is named rangeList, so protobuf naming adds a second List suffix.
     * getRangeListList returns all entries, getRangeList(i) returns one, and getRangeListCount
     * bounds i to 0 through count minus one.
     */
    List<TextColorRange>
    getRangeListList();

    TextColorRange getRangeList(int index);

    int getRangeListCount();

    /**
     * OrBuilder views let callers read entries whether the underlying objects are built messages
     * or builders.
     */
    List<? extends TextColorRangeOrBuilder>
    getRangeListOrBuilderList();

    TextColorRangeOrBuilder getRangeListOrBuilder(
            int index);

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
