/*
 * Read-only view shared by a protobuf message and its builder, so callers can read a command
 * whether it is built or still being filled. It holds a command type as both an enum and a raw
 * number, sequence and creation-time longs, two byte payloads, a report number and tag, and
 * optional nested client-info and error parts. The overridden reflective methods read the same
 * fields by descriptor.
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

public interface NtCommandOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    /**
     * Check hasClientInfo first: in protobuf an unset nested message reads back as its default
     * instance, not null, so this getter alone cannot tell absent from empty.
     */
    ClientInfo getClientInfo();

    ClientInfoOrBuilder getClientInfoOrBuilder();

    long getCreateTime();

    ByteString getCs();

    ByteString getData();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    NtErrorInfo getError();

    NtErrorInfoOrBuilder getErrorOrBuilder();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    int getReport();

    String getReportTag();

    ByteString getReportTagBytes();

    long getSeqId();

    NtCommandType getType();

    /**
     * Raw wire number behind getType; it keeps values that the enum does not list.
     */
    int getTypeValue();

    @Override
    UnknownFieldSet getUnknownFields();

    boolean hasClientInfo();

    boolean hasError();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
