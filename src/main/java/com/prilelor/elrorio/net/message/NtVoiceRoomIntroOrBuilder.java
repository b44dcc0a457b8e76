package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomIntroOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    String getCharmIdV2();

    i_2 getCharmIdV2Bytes();

    d1_2 getDefaultInstanceForType();

    String getDesc();

    i_2 getDescBytes();

    o_2.b_2 getDescriptorForType();

    Object getField(o_2.g_2 field);

    String getId();

    i_2 getIdBytes();

    String getInitializationErrorString();

    String getName();

    i_2 getNameBytes();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    /**
     * No has-method exists, so 0 means either unset or truly zero online users.
     */
    int getOnlineUserCount();

    String getPosterUrl();

    i_2 getPosterUrlBytes();

    Object getRepeatedField(o_2.g_2 field, int i);

    int getRepeatedFieldCount(o_2.g_2 field);

    /**
     * Valid i runs from 0 to getTagsCount() - 1; an empty tag list gives a count of 0.
     */
    String getTags(int i);

    i_2 getTagsBytes(int i);

    int getTagsCount();

    /**
     * Returns an empty list when no tags are present.
     */
    List<String> getTagsList();

    n2_2 getUnknownFields();

    boolean hasField(o_2.g_2 field);

    boolean hasOneof(o_2.l_2 oneof);

    boolean isInitialized();
}
