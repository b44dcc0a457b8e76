/*
 * Declares the read-only view shared by the voice room join response message and its builder,
 * which bundles what is returned on joining a room. That includes the room itself, the joining
 * user, nested game, gift, ride and ranking sub-messages, several report-action and message
 * strings, and repeated lists of ids and uids. Message-typed fields come as a getter, an OrBuilder
 * getter and a has check. Repeated fields come as an indexed getter, a count and a list, and
 * strings as text and ByteString pairs.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomJoinResponseOrBuilder extends MessageOrBuilder {
    List findInitializationErrors();

    /**
     * For every nested message field such as this one, the matching has method below tells whether
     * it is set; the getter and the OrBuilder getter read the same field.
     */
    NtRoomAcInfo getAcInfo();

    NtRoomAcInfoOrBuilder getAcInfoOrBuilder();

    NtVoiceRoomAlert getAlert();

    NtVoiceRoomAlertOrBuilder getAlertOrBuilder();

    Map getAllFields();

    /**
     * Repeated int fields such as this one expose an indexed getter, a count and a List<Integer>;
     * the index must stay below the count.
     */
    int getBackStoreGameIds(int i);

    int getBackStoreGameIdsCount();

    List<Integer> getBackStoreGameIdsList();

    /**
     * Banned and blocked uids are two separate repeated string lists, each with its own count and
     * byte getters.
     */
    String getBanUids(int i);

    ByteString getBanUidsBytes(int i);

    int getBanUidsCount();

    List<String> getBanUidsList();

    /**
     * getBcBroadcastMode and getRoomBroadcastMode are two separate int fields.
     */
    int getBcBroadcastMode();

    String getBlockedUids(int i);

    ByteString getBlockedUidsBytes(int i);

    int getBlockedUidsCount();

    List<String> getBlockedUidsList();

    boolean getComboSwitch();

    int getCtrls(int i);

    int getCtrlsCount();

    List<Integer> getCtrlsList();

    NtCustomizedRide getCustomizedRide();

    NtCustomizedRideOrBuilder getCustomizedRideOrBuilder();

    NtItem getDailyGiftItem();

    NtItemOrBuilder getDailyGiftItemOrBuilder();

    Message getDefaultInstanceForType();

    Descriptors.Descriptor getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor field);

    NtGameInRoomResponse getGameInRoomResponse();

    NtGameInRoomResponseOrBuilder getGameInRoomResponseOrBuilder();

    NtGiftGuide getGiftGuide();

    NtGiftGuideOrBuilder getGiftGuideOrBuilder();

    NtRoomGiftRankMessage getGiftRankMessage();

    NtRoomGiftRankMessageOrBuilder getGiftRankMessageOrBuilder();

    /**
     * getGiftTab returns NtGiftTab messages while getGiftTabs returns plain strings; they are two
     * separate repeated fields with separate counts.
     */
    NtGiftTab getGiftTab(int i);

    int getGiftTabCount();

    List<NtGiftTab> getGiftTabList();

    NtGiftTabOrBuilder getGiftTabOrBuilder(int i);

    List<? extends NtGiftTabOrBuilder> getGiftTabOrBuilderList();

    String getGiftTabs(int i);

    ByteString getGiftTabsBytes(int i);

    int getGiftTabsCount();

    List<String> getGiftTabsList();

    String getInitializationErrorString();

    boolean getIsAuditing();

    boolean getIsDisplayImageChat();

    boolean getIsGifted();

    boolean getIsGuest();

    boolean getIsOpenCalculator();

    boolean getIsOpenPK();

    long getJoinTime();

    NtLuckyRecharge getLuckyRecharge();

    NtLuckyRechargeOrBuilder getLuckyRechargeOrBuilder();

    NtVoiceRoomUser getMe();

    NtVoiceRoomUserOrBuilder getMeOrBuilder();

    int getNumericAccount();

    String getOfficialMessage();

    ByteString getOfficialMessageBytes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    /**
     * A single open game id, distinct from the preload and back-store game id lists.
     */
    int getOpenGameId();

    int getPreloadGameIds(int i);

    int getPreloadGameIdsCount();

    List<Integer> getPreloadGameIdsList();

    /**
     * getProvider is an int field, separate from the getProviderId and getProviderSg strings that
     * follow.
     */
    int getProvider();

    String getProviderId();

    ByteString getProviderIdBytes();

    String getProviderSg();

    ByteString getProviderSgBytes();

    String getQuitRoomReportAction();

    ByteString getQuitRoomReportActionBytes();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    String getResponseCs();

    ByteString getResponseCsBytes();

    int getReview();

    NtRide getRide();

    NtRideOrBuilder getRideOrBuilder();

    /**
     * Two separate nested game responses, RmAgoraGameResponse and RmGameResponse, each with its
     * own has check.
     */
    RmAgoraGameResponse getRmAgoraGameResponse();

    RmAgoraGameResponseOrBuilder getRmAgoraGameResponseOrBuilder();

    RmGameResponse getRmGameResponse();

    RmGameResponseOrBuilder getRmGameResponseOrBuilder();

    /**
     * The room is read as NtVoiceRoom, whose own view is NtVoiceRoomOrBuilder; hasRoom below
     * checks presence.
     */
    NtVoiceRoom getRoom();

    String getRoomAccount();

    ByteString getRoomAccountBytes();

    int getRoomBroadcastMode();

    String getRoomExtReportAction();

    ByteString getRoomExtReportActionBytes();

    String getRoomInfoReportAction();

    ByteString getRoomInfoReportActionBytes();

    NtVoiceRoomOrBuilder getRoomOrBuilder();

    String getRoomToken();

    ByteString getRoomTokenBytes();

    int getSgpgs();

    boolean getShowMoment();

    String getSystemMessage();

    ByteString getSystemMessageBytes();

    String getTodayFreeGiftIds(int i);

    ByteString getTodayFreeGiftIdsBytes(int i);

    int getTodayFreeGiftIdsCount();

    List<String> getTodayFreeGiftIdsList();

    /**
     * Top contributors are a repeated message field, so they also come as an OrBuilder list with
     * an indexed OrBuilder getter.
     */
    NtRoomTopContributor getTopContributors(int i);

    int getTopContributorsCount();

    List<NtRoomTopContributor> getTopContributorsList();

    NtRoomTopContributorOrBuilder getTopContributorsOrBuilder(int i);

    List<? extends NtRoomTopContributorOrBuilder> getTopContributorsOrBuilderList();

    UnknownFieldSet getUnknownFields();

    boolean hasAcInfo();

    boolean hasAlert();

    boolean hasCustomizedRide();

    boolean hasDailyGiftItem();

    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasGameInRoomResponse();

    boolean hasGiftGuide();

    boolean hasGiftRankMessage();

    boolean hasLuckyRecharge();

    boolean hasMe();

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasRide();

    boolean hasRmAgoraGameResponse();

    boolean hasRmGameResponse();

    boolean hasRoom();

    boolean isInitialized();
}
