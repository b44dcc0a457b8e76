/*
 * Read access to dialog parameters, shared by the message and its builder. It holds bean and
 * diamond balances as longs, a needed-diamond amount as an int and a from string.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtBottomRechargeDialogParamsOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map getAllFields();

    /**
     * getBeans and getDiamonds are 64-bit, while getNeedDiamonds is 32-bit. Widening the int to
     * long for a comparison is lossless, but casting a balance down to int can overflow.
     */
    long getBeans();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    long getDiamonds();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor field);

    /**
     * getFromBytes returns the same string as UTF-8 bytes.
     */
    String getFrom();

    ByteString getFromBytes();

    String getInitializationErrorString();

    /**
     * No has-method is declared, so an unset amount reads as 0.
     */
    int getNeedDiamonds();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override // com.google.protobuf.MessageOrBuilder
    boolean isInitialized();
}
