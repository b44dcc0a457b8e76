/*
 * Declares the read side shared by a protobuf in-room game notice and its builder. It holds
 * gameId, gameType and messageType ints, a message string, a nested fromUser message with a has
 * check, and a repeated langMsg list whose RmGameNoticeLangMsg entries each pair a lang with a
 * msg. The remaining members are protobuf's reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmGameInRoomNoticeOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    NtUser getFromUser();

    /**
     * View of the sending user that a builder can expose without building it.
     */
    NtUserOrBuilder getFromUserOrBuilder();

    int getGameId();

    int getGameType();

    String getInitializationErrorString();

    /**
     * The index must lie between 0 and getLangMsgCount() minus one, and protobuf throws when it
     * falls outside that range.
     */
    RmGameNoticeLangMsg getLangMsg(int index);

    int getLangMsgCount();

    List<RmGameNoticeLangMsg> getLangMsgList();

    RmGameNoticeLangMsgOrBuilder getLangMsgOrBuilder(int index);

    /**
     * Read-only views of every entry, which a builder can return without building each nested
     * message.
     */
    List<? extends RmGameNoticeLangMsgOrBuilder> getLangMsgOrBuilderList();

    String getMessage();

    com.google.protobuf.ByteString getMessageBytes();

    int getMessageType();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    /**
     * Returns false when no sender is set, and getFromUser then returns the default instance
     * rather than null.
     */
    boolean hasFromUser();

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
