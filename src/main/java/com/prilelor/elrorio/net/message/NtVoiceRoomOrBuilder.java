/*
 * Declares the read-only view shared by the voice room message and its builder. It holds the
 * room's descriptive strings and URLs; owner, family and group sub-messages; counts; game and room
 * types; and repeated lists of positions, position interacts, titles and tags. Enum fields come as
 * a typed getter plus an int value getter, and nested messages add OrBuilder getters and has
 * checks.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    Map getAllFields();

    String getAnnouncementContent();

    ByteString getAnnouncementContentBytes();

    String getBackgroundAnimUrl();

    ByteString getBackgroundAnimUrlBytes();

    String getBackgroundImageUrl();

    ByteString getBackgroundImageUrlBytes();

    String getBadgetUrl();

    ByteString getBadgetUrlBytes();

    String getBcChannel();

    ByteString getBcChannelBytes();

    String getCharmIdV2();

    ByteString getCharmIdV2Bytes();

    Message getDefaultInstanceForType();

    String getDesc();

    ByteString getDescBytes();

    Descriptors.Descriptor getDescriptorForType();

    NtFamily getFamily();

    NtFamilyOrBuilder getFamilyOrBuilder();

    Object getField(Descriptors.FieldDescriptor field);

    /**
     * Typed game type from NtVoiceRoomGameType; getGameTypeValue gives the raw number. That number
     * can be one the enum lacks, such as 4, for which NtVoiceRoomGameType.forNumber would return
     * null.
     */
    NtVoiceRoomGameType getGameType();

    int getGameTypeValue();

    NtVoiceGroupInfo getGroup();

    NtVoiceGroupInfoOrBuilder getGroupOrBuilder();

    String getId();

    ByteString getIdBytes();

    String getImChannel();

    ByteString getImChannelBytes();

    String getInitializationErrorString();

    boolean getIsOwnerOnline();

    boolean getIsShowBgShadow();

    int getLike();

    String getName();

    ByteString getNameBytes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    int getOnlineGuestCount();

    int getOnlineUserCount();

    NtUser getOwner();

    NtUserOrBuilder getOwnerOrBuilder();

    String getPkBackgroundImageUrl();

    ByteString getPkBackgroundImageUrlBytes();

    /**
     * getPositionCount is a separate int field from the position list; the number of
     * NtVoiceRoomPosition entries comes from getPositionListCount.
     */
    int getPositionCount();

    NtVoiceRoomPosition getPositionList(int i);

    int getPositionListCount();

    List<NtVoiceRoomPosition> getPositionListList();

    NtVoiceRoomPositionOrBuilder getPositionListOrBuilder(int i);

    List<? extends NtVoiceRoomPositionOrBuilder> getPositionListOrBuilderList();

    /**
     * getPositionMode is a plain int with no enum mapping in this view.
     */
    int getPositionMode();

    String getPosterUrl();

    ByteString getPosterUrlBytes();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    RmPositionInteract getRmPositionInteracts(int i);

    int getRmPositionInteractsCount();

    List<RmPositionInteract> getRmPositionInteractsList();

    RmPositionInteractOrBuilder getRmPositionInteractsOrBuilder(int i);

    List<? extends RmPositionInteractOrBuilder> getRmPositionInteractsOrBuilderList();

    NtRoomTitleInfo getRoomTitleList(int i);

    int getRoomTitleListCount();

    List<NtRoomTitleInfo> getRoomTitleListList();

    NtRoomTitleInfoOrBuilder getRoomTitleListOrBuilder(int i);

    List<? extends NtRoomTitleInfoOrBuilder> getRoomTitleListOrBuilderList();

    /**
     * Room type follows the same pattern as game type: a typed NtVoiceRoomType getter and a raw
     * int value getter.
     */
    NtVoiceRoomType getRoomType();

    int getRoomTypeValue();

    String getTags(int i);

    ByteString getTagsBytes(int i);

    int getTagsCount();

    List<String> getTagsList();

    UnknownFieldSet getUnknownFields();

    /**
     * Besides the generic hasField and hasOneof, presence checks exist only for family, group and
     * owner; scalar and repeated fields have none.
     */
    boolean hasFamily();

    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasGroup();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasOwner();

    boolean isInitialized();
}
