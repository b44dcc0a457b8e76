/*
 * Read-only view of a predictive response carrying two independent repeated string lists, gifts
 * and rides. Each list offers an indexed String getter, an indexed byte getter, a count and the
 * whole list. The remaining methods are protobuf reflection.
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

public interface NtPredictiveResOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor field);

    /**
     * Index must be below getGiftsCount; the gift and ride lists have separate lengths, so an
     * index valid for one may not be valid for the other.
     */
    String getGifts(int index);

    com.google.protobuf.ByteString getGiftsBytes(int index);

    int getGiftsCount();

    List<String> getGiftsList();

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    String getRides(int index);

    /**
     * Raw UTF-8 bytes of one ride entry, for the same index range as getRides.
     */
    com.google.protobuf.ByteString getRidesBytes(int index);

    int getRidesCount();

    List<String> getRidesList();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor field);

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
