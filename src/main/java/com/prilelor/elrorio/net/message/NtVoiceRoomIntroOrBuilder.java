/*
 * Declares the read-only view shared by the room intro message and its builder, covering the
 * room's identifying strings, its online user count and a repeated tag list. String fields come
 * with a ByteString twin, and the remaining methods are the generic MessageOrBuilder reflection
 * contract.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomIntroOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    /**
     * String and ByteString getters come in pairs reading the same field, one as text and one as
     * raw bytes.
     */
    String getCharmIdV2();

    ByteString getCharmIdV2Bytes();

    Message getDefaultInstanceForType();

    String getDesc();

    ByteString getDescBytes();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    String getId();

    ByteString getIdBytes();

    String getInitializationErrorString();

    String getName();

    ByteString getNameBytes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    int getOnlineUserCount();

    String getPosterUrl();

    ByteString getPosterUrlBytes();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    /**
     * Tags are a repeated string field; i must be below getTagsCount(), and getTagsBytes(i) reads
     * the same element as bytes.
     */
    String getTags(int i);

    ByteString getTagsBytes(int i);

    int getTagsCount();

    List<String> getTagsList();

    UnknownFieldSet getUnknownFields();

    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean isInitialized();
}
