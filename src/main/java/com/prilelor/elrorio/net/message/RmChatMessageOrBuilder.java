/*
 * Declares the read side shared by a protobuf chat message and its builder. The message carries
 * the sender's profile: uid, userName, avatar, several level ints, diamondSeller, isNew and
 * newTracker. It also carries the content (msgId, message, createTime, mentionUids), the repeated
 * badgeIcon and personTitleList fields, and three nested messages (family, limits, superLimits),
 * each with a has check.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public interface RmChatMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getAvatar();

    com.google.protobuf.ByteString getAvatarBytes();

    /**
     * Valid indexes run from 0 to getBadgeIconCount() minus one, and protobuf throws for anything
     * outside that range.
     */
    String getBadgeIcon(int index);

    com.google.protobuf.ByteString getBadgeIconBytes(int index);

    int getBadgeIconCount();

    /**
     * Gives every badge icon as one list, so callers can iterate it instead of pairing the count
     * with indexed reads.
     */
    List<String> getBadgeIconList();

    int getCharmLevel();

    /**
     * The value is a long, and an unset field reads as 0.
     */
    long getCreateTime();

    @Override
    com.google.protobuf.Message getDefaultInstanceForType();

    @Override
    com.google.protobuf.Descriptors.Descriptor getDescriptorForType();

    int getDiamondSeller();

    NtFamily getFamily();

    NtFamilyOrBuilder getFamilyOrBuilder();

    @Override
    Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);

    int getGroupLevel();

    String getInitializationErrorString();

    boolean getIsNew();

    int getLevel();

    NtLimits getLimits();

    NtLimitsOrBuilder getLimitsOrBuilder();

    /**
     * Takes the same 0 to count-minus-one index range as the other repeated getters, here over the
     * mentioned uids.
     */
    String getMentionUids(int index);

    com.google.protobuf.ByteString getMentionUidsBytes(int index);

    int getMentionUidsCount();

    List<String> getMentionUidsList();

    String getMessage();

    com.google.protobuf.ByteString getMessageBytes();

    String getMsgId();

    com.google.protobuf.ByteString getMsgIdBytes();

    int getNewTracker();

    com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    /**
     * The field itself is named personTitleList, so protobuf's repeated-field naming adds a second
     * List suffix in getPersonTitleListList.
     */
    NtPersonTitleInfo getPersonTitleList(int index);

    int getPersonTitleListCount();

    List<NtPersonTitleInfo> getPersonTitleListList();

    NtPersonTitleInfoOrBuilder getPersonTitleListOrBuilder(int index);

    /**
     * Read-only views of each title that a builder can expose without building its nested
     * messages.
     */
    List<? extends NtPersonTitleInfoOrBuilder> getPersonTitleListOrBuilderList();

    Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);

    NtSuperLimits getSuperLimits();

    NtSuperLimitsOrBuilder getSuperLimitsOrBuilder();

    int getSuperVipLevel();

    int getSvipLevel();

    String getUid();

    com.google.protobuf.ByteString getUidBytes();

    @Override
    com.google.protobuf.UnknownFieldSet getUnknownFields();

    String getUserName();

    com.google.protobuf.ByteString getUserNameBytes();

    /**
     * Returns false when no family is set; getFamily then gives the default instance rather than
     * null.
     */
    boolean hasFamily();

    @Override
    boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);

    boolean hasLimits();

    boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);

    boolean hasSuperLimits();

    @Override
    boolean isInitialized();
}
