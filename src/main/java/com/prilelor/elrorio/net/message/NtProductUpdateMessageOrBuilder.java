/*
 * Read-only view of a product update notice. It carries notice arguments as a string and a notice
 * source as an int, plus two parallel repeated lists: full NtGiftTab entries and plain tab names.
 * Each list has its own indexed getter, count and whole-list accessor. OrBuilder views cover
 * entries still held in a builder.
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

public interface NtProductUpdateMessageOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor field);

    String getInitializationErrorString();

    String getNoticeArgs();

    com.google.protobuf.ByteString getNoticeArgsBytes();

    /**
     * Returned as a plain int, so its meaning depends on code outside this interface.
     */
    int getNoticeFrom();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    /**
     * Index must be below getRefreshGiftTabCount, which is counted apart from
     * getRefreshGiftTabNameCount.
     */
    NtGiftTab getRefreshGiftTab(int index);

    int getRefreshGiftTabCount();

    List<NtGiftTab> getRefreshGiftTabList();

    /**
     * Reads the name list, whose length is independent of the gift tab list above.
     */
    String getRefreshGiftTabName(int index);

    com.google.protobuf.ByteString getRefreshGiftTabNameBytes(int index);

    int getRefreshGiftTabNameCount();

    List<String> getRefreshGiftTabNameList();

    NtGiftTabOrBuilder getRefreshGiftTabOrBuilder(int index);

    List<? extends NtGiftTabOrBuilder> getRefreshGiftTabOrBuilderList();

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
