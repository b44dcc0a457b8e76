package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2.b_2;
import com.google.protobuf.o_2.g_2;
import com.google.protobuf.o_2.l_2;
import java.util.List;
import java.util.Map;

/**
 * Read view shared by the message and its builder. String fields read as empty, never null, when
 * unset.
 */
public interface NtEntryRoomOrBuilder extends i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getBackground();

    i_2 getBackgroundBytes();

    @Override
    d1_2 getDefaultInstanceForType();

    @Override
    b_2 getDescriptorForType();

    String getEffect();

    i_2 getEffectBytes();

    EntryRoomType getEntryType();

    /**
     * Raw number of the entry type; still holds values getEntryType() has no constant for.
     */
    int getEntryTypeValue();

    @Override
    Object getField(g_2 fieldDescriptor);

    String getIcon();

    i_2 getIconBytes();

    String getInitializationErrorString();

    g_2 getOneofFieldDescriptor(l_2 oneofDescriptor);

    String getOnlineHiddenBackground();

    i_2 getOnlineHiddenBackgroundBytes();

    Object getRepeatedField(g_2 fieldDescriptor, int i);

    int getRepeatedFieldCount(g_2 fieldDescriptor);

    @Override
    n2_2 getUnknownFields();

    String getUsername();

    i_2 getUsernameBytes();

    @Override
    boolean hasField(g_2 fieldDescriptor);

    boolean hasOneof(l_2 oneofDescriptor);

    @Override
    boolean isInitialized();
}
