/*
 * Read access to a message that wraps a repeated list of NtAsset entries, implemented by the
 * message and its builder. The list can be read by index, as a whole List, or through
 * NtAssetOrBuilder views.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtAssetListOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map getAllFields();

    /**
     * index must lie between 0 and getAssetsCount() minus 1. An empty list has a count of 0 and no
     * valid index.
     */
    NtAsset getAssets(int index);

    int getAssetsCount();

    List<NtAsset> getAssetsList();

    NtAssetOrBuilder getAssetsOrBuilder(int index);

    /**
     * Holds the same elements as getAssetsList, in the same order, typed as read-only OrBuilder
     * views.
     */
    List<? extends NtAssetOrBuilder> getAssetsOrBuilderList();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * Reflective form of the typed list getters. field must be a repeated field of this message's
     * descriptor.
     */
    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override // com.google.protobuf.MessageOrBuilder
    boolean isInitialized();
}
