/*
 * Declares the read-only view shared by the room intro list message and its builder, whose one
 * content field is a repeated list of NtVoiceRoomIntro entries. The other methods restate the
 * generic MessageOrBuilder reflection contract.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomIntroListOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    /**
     * Indexed access into the rooms list; i must lie between 0 and getRoomsCount() minus one.
     */
    NtVoiceRoomIntro getRooms(int i);

    int getRoomsCount();

    List<NtVoiceRoomIntro> getRoomsList();

    /**
     * Returns the entry typed as NtVoiceRoomIntroOrBuilder, the read-only view that both the intro
     * message and its builder share.
     */
    NtVoiceRoomIntroOrBuilder getRoomsOrBuilder(int i);

    List<? extends NtVoiceRoomIntroOrBuilder> getRoomsOrBuilderList();

    UnknownFieldSet getUnknownFields();

    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
