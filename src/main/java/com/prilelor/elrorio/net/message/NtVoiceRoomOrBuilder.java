package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomOrBuilder extends i1_2 {
    List findInitializationErrors();

    Map getAllFields();

    String getAnnouncementContent();

    i_2 getAnnouncementContentBytes();

    String getBackgroundAnimUrl();

    i_2 getBackgroundAnimUrlBytes();

    String getBackgroundImageUrl();

    i_2 getBackgroundImageUrlBytes();

    String getBadgetUrl();

    i_2 getBadgetUrlBytes();

    String getBcChannel();

    i_2 getBcChannelBytes();

    String getCharmIdV2();

    i_2 getCharmIdV2Bytes();

    d1_2 getDefaultInstanceForType();

    String getDesc();

    i_2 getDescBytes();

    o_2.b_2 getDescriptorForType();

    NtFamily getFamily();

    NtFamilyOrBuilder getFamilyOrBuilder();

    Object getField(o_2.g_2 field);

    NtVoiceRoomGameType getGameType();

    /**
     * Raw number; NtVoiceRoomGameType.forNumber returns null for values like 4 that have no
     * constant.
     */
    int getGameTypeValue();

    NtVoiceGroupInfo getGroup();

    NtVoiceGroupInfoOrBuilder getGroupOrBuilder();

    String getId();

    i_2 getIdBytes();

    String getImChannel();

    i_2 getImChannelBytes();

    String getInitializationErrorString();

    boolean getIsOwnerOnline();

    boolean getIsShowBgShadow();

    int getLike();

    String getName();

    i_2 getNameBytes();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    /**
     * Guests and users are counted in separate fields; neither is derived from the other here.
     */
    int getOnlineGuestCount();

    int getOnlineUserCount();

    NtUser getOwner();

    NtUserOrBuilder getOwnerOrBuilder();

    String getPkBackgroundImageUrl();

    i_2 getPkBackgroundImageUrlBytes();

    /**
     * A plain int field, not the size of the position list; the two need not agree with
     * getPositionListCount().
     */
    int getPositionCount();

    NtVoiceRoomPosition getPositionList(int i);

    int getPositionListCount();

    List<NtVoiceRoomPosition> getPositionListList();

    NtVoiceRoomPositionOrBuilder getPositionListOrBuilder(int i);

    List<? extends NtVoiceRoomPositionOrBuilder> getPositionListOrBuilderList();

    int getPositionMode();

    String getPosterUrl();

    i_2 getPosterUrlBytes();

    Object getRepeatedField(o_2.g_2 field, int i);

    int getRepeatedFieldCount(o_2.g_2 field);

    RmPositionInteract getRmPositionInteracts(int i);

    int getRmPositionInteractsCount();

    List<RmPositionInteract> getRmPositionInteractsList();

    RmPositionInteractOrBuilder getRmPositionInteractsOrBuilder(int i);

    List<? extends RmPositionInteractOrBuilder> getRmPositionInteractsOrBuilderList();

    /**
     * The field itself is named roomTitleList, hence the doubled List in getRoomTitleListList().
     */
    NtRoomTitleInfo getRoomTitleList(int i);

    int getRoomTitleListCount();

    List<NtRoomTitleInfo> getRoomTitleListList();

    NtRoomTitleInfoOrBuilder getRoomTitleListOrBuilder(int i);

    List<? extends NtRoomTitleInfoOrBuilder> getRoomTitleListOrBuilderList();

    NtVoiceRoomType getRoomType();

    /**
     * Raw number behind getRoomType().
     */
    int getRoomTypeValue();

    String getTags(int i);

    i_2 getTagsBytes(int i);

    int getTagsCount();

    List<String> getTagsList();

    n2_2 getUnknownFields();

    /**
     * The message fields family, group and owner each have a has-method; their getters return
     * defaults when unset.
     */
    boolean hasFamily();

    boolean hasField(o_2.g_2 field);

    boolean hasGroup();

    boolean hasOneof(o_2.l_2 oneof);

    boolean hasOwner();

    boolean isInitialized();
}
