package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2.b_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

/**
 * Read view shared by the message and its builder. Scalar and string fields have no has-method, so
 * 0 or an empty string cannot be told apart from unset.
 */
public interface NtConfigOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getDailyRechargeBannerUrl();

    i_2 getDailyRechargeBannerUrlBytes();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    b_2 getDescriptorForType();

    int getDisplayEntranceOwnerInvite();

    @Override
    Object getField(g_2 fieldDescriptor);

    String getFirstRechargeBannerUrl();

    i_2 getFirstRechargeBannerUrlBytes();

    int getFirstRechargeDiscount();

    String getFirstRechargePosterUrl();

    i_2 getFirstRechargePosterUrlBytes();

    String getFirstRechargeProductId();

    i_2 getFirstRechargeProductIdBytes();

    String getInitializationErrorString();

    String getLuckyRechargeBannerUrl();

    i_2 getLuckyRechargeBannerUrlBytes();

    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    /**
     * Index must be below getRepeatedFieldCount for the same descriptor.
     */
    Object getRepeatedField(g_2 fieldDescriptor, int i);

    int getRepeatedFieldCount(g_2 fieldDescriptor);

    @Override
    n2_2 getUnknownFields();

    @Override
    boolean hasField(g_2 fieldDescriptor);

    boolean hasOneof(l_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
