package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Shared read view of the message and its builder.
 */
public interface RmChatMessageOrBuilder extends com.google.protobuf.i1_2 {
    List findInitializationErrors();

    @Override
    Map getAllFields();

    String getAvatar();

    com.google.protobuf.i_2 getAvatarBytes();

    /**
     * The index must run from zero to getBadgeIconCount minus one; the list and indexed getters
     * read the same repeated field.
     */
    String getBadgeIcon(int index);

    com.google.protobuf.i_2 getBadgeIconBytes(int index);

    int getBadgeIconCount();

    List<String> getBadgeIconList();

    int getCharmLevel();

    long getCreateTime();

    @Override
    com.google.protobuf.d1_2 getDefaultInstanceForType();

    @Override
    com.google.protobuf.o_2.b_2 getDescriptorForType();

    int getDiamondSeller();

    NtFamily getFamily();

    NtFamilyOrBuilder getFamilyOrBuilder();

    @Override
    Object getField(com.google.protobuf.o_2.g_2 field);

    int getGroupLevel();

    String getInitializationErrorString();

    boolean getIsNew();

    int getLevel();

    /**
     * Limits, family and super limits are submessages: check the matching has method, because the
     * getter does not return null when unset.
     */
    NtLimits getLimits();

    NtLimitsOrBuilder getLimitsOrBuilder();

    /**
     * Same index rule, bounded by getMentionUidsCount.
     */
    String getMentionUids(int index);

    com.google.protobuf.i_2 getMentionUidsBytes(int index);

    int getMentionUidsCount();

    List<String> getMentionUidsList();

    String getMessage();

    com.google.protobuf.i_2 getMessageBytes();

    String getMsgId();

    com.google.protobuf.i_2 getMsgIdBytes();

    int getNewTracker();

    com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);

    /**
     * The OrBuilder forms return the same entries as read-only views.
     */
    NtPersonTitleInfo getPersonTitleList(int index);

    int getPersonTitleListCount();

    List<NtPersonTitleInfo> getPersonTitleListList();

    NtPersonTitleInfoOrBuilder getPersonTitleListOrBuilder(int index);

    List<? extends NtPersonTitleInfoOrBuilder> getPersonTitleListOrBuilderList();

    Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);

    int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);

    NtSuperLimits getSuperLimits();

    NtSuperLimitsOrBuilder getSuperLimitsOrBuilder();

    int getSuperVipLevel();

    int getSvipLevel();

    String getUid();

    com.google.protobuf.i_2 getUidBytes();

    @Override
    com.google.protobuf.n2_2 getUnknownFields();

    String getUserName();

    com.google.protobuf.i_2 getUserNameBytes();

    boolean hasFamily();

    @Override
    boolean hasField(com.google.protobuf.o_2.g_2 field);

    boolean hasLimits();

    boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);

    boolean hasSuperLimits();

    @Override
    boolean isInitialized();
}
