/*
 * Read access to one asset entry, shared by the message and its builder. It holds an int id, a
 * name and a description, and three long values: count, change count and sequence id.
 * NtAssetListOrBuilder returns these as its list elements.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtAssetOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map getAllFields();

    /**
     * getChangeCount and getCount are independent long fields; this interface does not derive one
     * from the other.
     */
    long getChangeCount();

    long getCount();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    /**
     * getDescBytes returns the same field encoded as UTF-8 bytes. getName and getNameBytes pair
     * the same way.
     */
    String getDesc();

    ByteString getDescBytes();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor field);

    int getId();

    String getInitializationErrorString();

    String getName();

    ByteString getNameBytes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    /**
     * No has-method is declared, so an unset sequence id reads as 0L.
     */
    long getSeqId();

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override // com.google.protobuf.MessageOrBuilder
    boolean isInitialized();
}
