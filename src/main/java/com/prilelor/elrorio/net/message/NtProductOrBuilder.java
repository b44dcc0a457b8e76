/*
 * Read-only view of a product record with an id, a name, a description, a url, an asset id and
 * count, and several price fields. Every one is a string with a matching raw byte getter. Because
 * prices and counts arrive as text, callers must parse them before any arithmetic. The reflective
 * methods follow the protobuf MessageOrBuilder contract.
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

public interface NtProductOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Asset count is declared as text, not a number, so numeric checks belong to the caller.
     */
    String getAssetCount();

    com.google.protobuf.ByteString getAssetCountBytes();

    String getAssetId();

    com.google.protobuf.ByteString getAssetIdBytes();

    /**
     * One of four separate price strings alongside getPrice, getMultiplyPrice and
     * getCurrencyPrice; this interface defines no relation between them.
     */
    String getCurrencyMultiplyPrice();

    com.google.protobuf.ByteString getCurrencyMultiplyPriceBytes();

    String getCurrencyPrice();

    com.google.protobuf.ByteString getCurrencyPriceBytes();

    @Override
    Message getDefaultInstanceForType();

    String getDesc();

    com.google.protobuf.ByteString getDescBytes();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor field);

    String getId();

    com.google.protobuf.ByteString getIdBytes();

    String getInitializationErrorString();

    String getMultiplyPrice();

    com.google.protobuf.ByteString getMultiplyPriceBytes();

    String getName();

    com.google.protobuf.ByteString getNameBytes();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof);

    /**
     * Base price as text; its byte variant below carries the same value undecoded.
     */
    String getPrice();

    com.google.protobuf.ByteString getPriceBytes();

    Object getRepeatedField(FieldDescriptor field, int index);

    int getRepeatedFieldCount(FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    String getUrl();

    com.google.protobuf.ByteString getUrlBytes();

    @Override
    boolean hasField(FieldDescriptor field);

    boolean hasOneof(OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
