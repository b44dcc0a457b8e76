/*
 * Declares the read-only view shared by the business join response message and its builder, whose
 * one content field is an optional NtRoomCinemaFilmState. The remaining methods restate the
 * generic MessageOrBuilder reflection contract.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomJoinBusinessResponseOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    NtRoomCinemaFilmState getCinemaFilmState();

    NtRoomCinemaFilmStateOrBuilder getCinemaFilmStateOrBuilder();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    UnknownFieldSet getUnknownFields();

    /**
     * Checks whether the film state sub-message is present; call it before relying on the contents
     * of getCinemaFilmState.
     */
    boolean hasCinemaFilmState();

    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
