package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read-only view of a repeated list of NtVoiceRoomIntro entries.
 */
public interface NtVoiceRoomIntroListOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    d1_2 getDefaultInstanceForType();

    o_2.b_2 getDescriptorForType();

    Object getField(o_2.g_2 field);

    String getInitializationErrorString();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    Object getRepeatedField(o_2.g_2 field, int i);

    int getRepeatedFieldCount(o_2.g_2 field);

    /**
     * Valid i runs from 0 to getRoomsCount() - 1.
     */
    NtVoiceRoomIntro getRooms(int i);

    int getRoomsCount();

    /**
     * Empty, not null, when no rooms were sent.
     */
    List<NtVoiceRoomIntro> getRoomsList();

    NtVoiceRoomIntroOrBuilder getRoomsOrBuilder(int i);

    List<? extends NtVoiceRoomIntroOrBuilder> getRoomsOrBuilderList();

    n2_2 getUnknownFields();

    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    boolean isInitialized();
}
