/*
 * Declares the read-only view shared by the voice room join request message and its builder. It
 * carries the target room id, two password strings and several identifying strings, plus an int
 * version code and a boolean keeper flag. Every string field pairs with a ByteString getter over
 * the same data, and the rest are generic MessageOrBuilder reflection methods.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomJoinRequestOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    String getFrom();

    ByteString getFromBytes();

    /**
     * getGamePassword and getPassword are distinct fields with separate ByteString twins, so
     * filling one leaves the other unchanged.
     */
    String getGamePassword();

    ByteString getGamePasswordBytes();

    String getInitializationErrorString();

    boolean getKeeper();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    String getPassword();

    ByteString getPasswordBytes();

    String getPushId();

    ByteString getPushIdBytes();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    String getRequestId();

    ByteString getRequestIdBytes();

    String getRoomId();

    ByteString getRoomIdBytes();

    UnknownFieldSet getUnknownFields();

    int getVersionCode();

    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
