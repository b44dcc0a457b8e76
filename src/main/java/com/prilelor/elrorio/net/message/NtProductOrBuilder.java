package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

/**
 * Read-side contract for a product. All amounts, including prices and asset count, are strings, so
 * arithmetic needs parsing first.
 */
public interface NtProductOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Asset count is text rather than a number. An unset value reads as an empty string, not zero.
     */
    String getAssetCount();

    com.google.protobuf.i_2 getAssetCountBytes();

    String getAssetId();

    com.google.protobuf.i_2 getAssetIdBytes();

    /**
     * The currency and plain prices, and their multiply variants, are four independent fields.
     * None of them is computed from another here.
     */
    String getCurrencyMultiplyPrice();

    com.google.protobuf.i_2 getCurrencyMultiplyPriceBytes();

    String getCurrencyPrice();

    com.google.protobuf.i_2 getCurrencyPriceBytes();

    @Override
    d1_2 getDefaultInstanceForType();

    String getDesc();

    com.google.protobuf.i_2 getDescBytes();

    @Override
    o_2.b_2 getDescriptorForType();

    @Override
    Object getField(g_2 field);

    String getId();

    com.google.protobuf.i_2 getIdBytes();

    String getInitializationErrorString();

    String getMultiplyPrice();

    com.google.protobuf.i_2 getMultiplyPriceBytes();

    String getName();

    com.google.protobuf.i_2 getNameBytes();

    g_2 getOneofFieldDescriptor(l_2 oneof);

    String getPrice();

    com.google.protobuf.i_2 getPriceBytes();

    Object getRepeatedField(g_2 field, int index);

    int getRepeatedFieldCount(g_2 field);

    @Override
    n2_2 getUnknownFields();

    String getUrl();

    com.google.protobuf.i_2 getUrlBytes();

    @Override
    boolean hasField(g_2 field);

    boolean hasOneof(l_2 oneof);

    @Override
    boolean isInitialized();
}
