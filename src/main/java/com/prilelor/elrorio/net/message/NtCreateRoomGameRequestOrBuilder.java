/*
 * Read-only view shared by a protobuf request message and its builder, carrying a game id, an item
 * id, a room id and a join-self boolean. Callers read it through these getters or by descriptor
 * through the MessageOrBuilder overrides.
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

public interface NtCreateRoomGameRequestOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    int getGameId();

    String getInitializationErrorString();

    String getItemId();

    ByteString getItemIdBytes();

    /**
     * There is no has-method, so an unset value reads as false, the same as an explicit false.
     */
    boolean getJoinSelf();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    /**
     * An unset room id reads as an empty string, never null, as protobuf string fields do.
     */
    String getRoomId();

    ByteString getRoomIdBytes();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
