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
 * Read view shared by the message and its builder. Every field is a string with no has-method, so
 * an unset one reads as an empty string, never null.
 */
public interface NtCustomizedRideOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    b_2 getDescriptorForType();

    String getEffects();

    i_2 getEffectsBytes();

    String getFaceImgUrl();

    i_2 getFaceImgUrlBytes();

    @Override
    Object getField(g_2 fieldDescriptor);

    String getInitializationErrorString();

    /**
     * Null when no field of the oneof is set.
     */
    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    Object getRepeatedField(g_2 fieldDescriptor, int i);

    int getRepeatedFieldCount(g_2 fieldDescriptor);

    String getSkin();

    i_2 getSkinBytes();

    String getQuaratro();

    i_2 getQuaratroBytes();

    @Override
    n2_2 getUnknownFields();

    String getUserName();

    i_2 getUserNameBytes();

    String getUserNameColor();

    i_2 getUserNameColorBytes();

    String getVehicleMp4Url();

    i_2 getVehicleMp4UrlBytes();

    String getVehicleName();

    i_2 getVehicleNameBytes();

    String getVehiclePictureUrl();

    i_2 getVehiclePictureUrlBytes();

    @Override
    boolean hasField(g_2 fieldDescriptor);

    boolean hasOneof(l_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
