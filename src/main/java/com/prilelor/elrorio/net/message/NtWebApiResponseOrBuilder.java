/*
 * Declares the read side shared by a protobuf message and its builder for a web API response with
 * three strings: clientWebViewTag, webApiResponseData and webCallBack. Each string also has a
 * Bytes accessor. The other members restate protobuf's reflective MessageOrBuilder surface, so
 * generic code can walk the fields by descriptor.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface NtWebApiResponseOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getClientWebViewTag();

    /**
     * Bytes form of getClientWebViewTag, which gives the UTF-8 encoding so callers can pass it on
     * without building a String.
     */
    com.google.protobuf.ByteString getClientWebViewTagBytes();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    /**
     * Returns whichever field is set inside the given oneof, or null when none is.
     */
    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    String getWebApiResponseData();

    com.google.protobuf.ByteString getWebApiResponseDataBytes();

    String getWebCallBack();

    com.google.protobuf.ByteString getWebCallBackBytes();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
