package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public interface NtVoiceRoomJoinResponseOrBuilder extends i1_2 {
    List findInitializationErrors();

    NtRoomAcInfo getAcInfo();

    NtRoomAcInfoOrBuilder getAcInfoOrBuilder();

    NtVoiceRoomAlert getAlert();

    NtVoiceRoomAlertOrBuilder getAlertOrBuilder();

    Map getAllFields();

    /**
     * The list form returns boxed Integer values; getBackStoreGameIds(i) gives the int directly.
     */
    int getBackStoreGameIds(int i);

    int getBackStoreGameIdsCount();

    List<Integer> getBackStoreGameIdsList();

    String getBanUids(int i);

    i_2 getBanUidsBytes(int i);

    int getBanUidsCount();

    List<String> getBanUidsList();

    /**
     * Separate from getRoomBroadcastMode(); both are plain ints with no enum mapping here.
     */
    int getBcBroadcastMode();

    /**
     * Kept apart from getBanUids(); the two uid lists are separate fields.
     */
    String getBlockedUids(int i);

    i_2 getBlockedUidsBytes(int i);

    int getBlockedUidsCount();

    List<String> getBlockedUidsList();

    boolean getComboSwitch();

    /**
     * Valid i runs from 0 to getCtrlsCount() - 1.
     */
    int getCtrls(int i);

    int getCtrlsCount();

    List<Integer> getCtrlsList();

    NtCustomizedRide getCustomizedRide();

    NtCustomizedRideOrBuilder getCustomizedRideOrBuilder();

    NtItem getDailyGiftItem();

    NtItemOrBuilder getDailyGiftItemOrBuilder();

    d1_2 getDefaultInstanceForType();

    o_2.b_2 getDescriptorForType();

    Object getField(o_2.g_2 field);

    NtGameInRoomResponse getGameInRoomResponse();

    NtGameInRoomResponseOrBuilder getGameInRoomResponseOrBuilder();

    NtGiftGuide getGiftGuide();

    NtGiftGuideOrBuilder getGiftGuideOrBuilder();

    NtRoomGiftRankMessage getGiftRankMessage();

    NtRoomGiftRankMessageOrBuilder getGiftRankMessageOrBuilder();

    NtGiftTab getGiftTab(int i);

    int getGiftTabCount();

    List<NtGiftTab> getGiftTabList();

    NtGiftTabOrBuilder getGiftTabOrBuilder(int i);

    List<? extends NtGiftTabOrBuilder> getGiftTabOrBuilderList();

    /**
     * Not the same field as getGiftTab(int): this one is a string list, while giftTab is a message
     * list, and the names differ by one letter.
     */
    String getGiftTabs(int i);

    i_2 getGiftTabsBytes(int i);

    int getGiftTabsCount();

    List<String> getGiftTabsList();

    String getInitializationErrorString();

    boolean getIsAuditing();

    boolean getIsDisplayImageChat();

    boolean getIsGifted();

    boolean getIsGuest();

    boolean getIsOpenCalculator();

    boolean getIsOpenPK();

    /**
     * 64-bit value; narrowing it to int can overflow.
     */
    long getJoinTime();

    NtLuckyRecharge getLuckyRecharge();

    NtLuckyRechargeOrBuilder getLuckyRechargeOrBuilder();

    NtVoiceRoomUser getMe();

    NtVoiceRoomUserOrBuilder getMeOrBuilder();

    int getNumericAccount();

    String getOfficialMessage();

    i_2 getOfficialMessageBytes();

    o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);

    /**
     * Unset reads as 0, which cannot be told apart from an id of 0.
     */
    int getOpenGameId();

    int getPreloadGameIds(int i);

    int getPreloadGameIdsCount();

    List<Integer> getPreloadGameIdsList();

    int getProvider();

    String getProviderId();

    i_2 getProviderIdBytes();

    String getProviderSg();

    i_2 getProviderSgBytes();

    String getQuitRoomReportAction();

    i_2 getQuitRoomReportActionBytes();

    Object getRepeatedField(o_2.g_2 field, int i);

    int getRepeatedFieldCount(o_2.g_2 field);

    String getResponseCs();

    i_2 getResponseCsBytes();

    int getReview();

    NtRide getRide();

    NtRideOrBuilder getRideOrBuilder();

    RmAgoraGameResponse getRmAgoraGameResponse();

    RmAgoraGameResponseOrBuilder getRmAgoraGameResponseOrBuilder();

    RmGameResponse getRmGameResponse();

    RmGameResponseOrBuilder getRmGameResponseOrBuilder();

    /**
     * Check hasRoom() first; an unset room reads as a default instance.
     */
    NtVoiceRoom getRoom();

    String getRoomAccount();

    i_2 getRoomAccountBytes();

    int getRoomBroadcastMode();

    String getRoomExtReportAction();

    i_2 getRoomExtReportActionBytes();

    String getRoomInfoReportAction();

    i_2 getRoomInfoReportActionBytes();

    NtVoiceRoomOrBuilder getRoomOrBuilder();

    String getRoomToken();

    i_2 getRoomTokenBytes();

    int getSgpgs();

    boolean getShowMoment();

    String getSystemMessage();

    i_2 getSystemMessageBytes();

    String getTodayFreeGiftIds(int i);

    i_2 getTodayFreeGiftIdsBytes(int i);

    int getTodayFreeGiftIdsCount();

    List<String> getTodayFreeGiftIdsList();

    /**
     * Valid i runs from 0 to getTopContributorsCount() - 1.
     */
    NtRoomTopContributor getTopContributors(int i);

    int getTopContributorsCount();

    List<NtRoomTopContributor> getTopContributorsList();

    NtRoomTopContributorOrBuilder getTopContributorsOrBuilder(int i);

    List<? extends NtRoomTopContributorOrBuilder> getTopContributorsOrBuilderList();

    n2_2 getUnknownFields();

    /**
     * Each has-method guards the message getter of the same name, which returns a default instance
     * rather than null when unset.
     */
    boolean hasAcInfo();

    boolean hasAlert();

    boolean hasCustomizedRide();

    boolean hasDailyGiftItem();

    boolean hasField(o_2.g_2 field);

    boolean hasGameInRoomResponse();

    boolean hasGiftGuide();

    boolean hasGiftRankMessage();

    boolean hasLuckyRecharge();

    boolean hasMe();

    boolean hasOneof(o_2.l_2 oneof);

    boolean hasRide();

    boolean hasRmAgoraGameResponse();

    boolean hasRmGameResponse();

    boolean hasRoom();

    boolean isInitialized();
}
