/*
 * Read-only view shared by a protobuf configuration message and its builder. It exposes several
 * banner and poster URL strings, a product id and two int fields, and the reflective overrides
 * from MessageOrBuilder read the same fields by descriptor.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import java.util.List;
import java.util.Map;

public interface NtConfigOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Each string field pairs with a Bytes getter that returns the same value as UTF-8 bytes, so
     * it can be copied into another message without decoding.
     */
    String getDailyRechargeBannerUrl();

    ByteString getDailyRechargeBannerUrlBytes();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    int getDisplayEntranceOwnerInvite();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    String getFirstRechargeBannerUrl();

    ByteString getFirstRechargeBannerUrlBytes();

    /**
     * Scalar fields here have no has-method, so an unset value reads as 0 and cannot be told from
     * an explicit zero.
     */
    int getFirstRechargeDiscount();

    String getFirstRechargePosterUrl();

    ByteString getFirstRechargePosterUrlBytes();

    String getFirstRechargeProductId();

    ByteString getFirstRechargeProductIdBytes();

    String getInitializationErrorString();

    String getLuckyRechargeBannerUrl();

    ByteString getLuckyRechargeBannerUrlBytes();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
