/*
 * Read-only view shared by a protobuf message and its builder, covering vehicle name, picture and
 * MP4 URLs, effects, skin, face image, user name and its color, and a quaratro value. Every field
 * is a string with a UTF-8 Bytes twin, and none has a has-method.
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

public interface NtCustomizedRideOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    /**
     * Unset strings read as empty, so callers must treat an empty value as absent; there is no
     * separate presence check.
     */
    String getEffects();

    ByteString getEffectsBytes();

    String getFaceImgUrl();

    ByteString getFaceImgUrlBytes();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    String getSkin();

    ByteString getSkinBytes();

    String getQuaratro();

    /**
     * Returns the UTF-8 encoding of the same value that getQuaratro returns as a String.
     */
    ByteString getQuaratroBytes();

    @Override
    UnknownFieldSet getUnknownFields();

    String getUserName();

    ByteString getUserNameBytes();

    String getUserNameColor();

    ByteString getUserNameColorBytes();

    String getVehicleMp4Url();

    ByteString getVehicleMp4UrlBytes();

    String getVehicleName();

    ByteString getVehicleNameBytes();

    String getVehiclePictureUrl();

    ByteString getVehiclePictureUrlBytes();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
