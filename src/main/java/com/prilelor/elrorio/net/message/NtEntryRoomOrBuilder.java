/*
 * Read-only view shared by a protobuf message and its builder, holding an entry type enum plus
 * username, icon, effect, background and online-hidden background strings, each with a UTF-8 Bytes
 * twin. The reflective overrides from MessageOrBuilder read the same fields by descriptor.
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

public interface NtEntryRoomOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getBackground();

    ByteString getBackgroundBytes();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptor getDescriptorForType();

    String getEffect();

    ByteString getEffectBytes();

    /**
     * Enum form of the entry type; a number that the enum does not list cannot be shown faithfully
     * here, so getEntryTypeValue keeps the raw value.
     */
    EntryRoomType getEntryType();

    int getEntryTypeValue();

    @Override
    Object getField(FieldDescriptor fieldDescriptor);

    String getIcon();

    ByteString getIconBytes();

    String getInitializationErrorString();

    FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneofDescriptor);

    /**
     * Returns an empty string when unset, as every string field here does.
     */
    String getOnlineHiddenBackground();

    ByteString getOnlineHiddenBackgroundBytes();

    Object getRepeatedField(FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    String getUsername();

    ByteString getUsernameBytes();

    @Override
    boolean hasField(FieldDescriptor fieldDescriptor);

    boolean hasOneof(OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
