package com.prilelor.elrorio.net.message;

import com.google.protobuf.h0_2;
import com.google.protobuf.o_2;

/**
 * Holds, for each message name, a pair of static fields: a _descriptor field of type o_2.b_2 and a
 * _fieldAccessorTable field of type h0_2.f_2. The class is final, so it cannot be subclassed. It
 * has no instance members, so everything here is reached through the class itself.
 */
public final class NtCommandOuterClass {
    /**
     * No field has an access modifier, so these fields are package-private. Only classes in
     * com.prilelor.elrorio.net.message can read them, and a rename or removal here breaks any of
     * those classes that name the field. Each static final field must be assigned exactly once
     * while the class is initialized, and never afterwards. The first read of any of these fields
     * triggers that initialization.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcActivityAnim_descriptor;
    /**
     * Every field name follows the same pattern. It is internal_static_, then the package with
     * dots turned into underscores, then the message name, then _descriptor or
     * _fieldAccessorTable. Adding a message therefore means adding both members of the pair with
     * matching middle parts.
     */
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcActivityAnim_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcActivityOpenMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcActivityOpenMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcCharmLevelUpMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcCharmLevelUpMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcEggMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcEggMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcGameBroadcast_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcGameBroadcast_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcGameUserWinMoney_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcGameUserWinMoney_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcGameWinNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcGameWinNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcGiftMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcGiftMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcGiftTabUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcGiftTabUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcH5ActivityBroadcast_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcH5ActivityBroadcast_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcH5ActivityNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcH5ActivityNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcH5GameUserWinMoney_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcH5GameUserWinMoney_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcH5GameWinNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcH5GameWinNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcImageTextChat_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcImageTextChat_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcLevelUpMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcLevelUpMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyGiftScreenNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyGiftScreenNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinReward_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinReward_fieldAccessorTable;
    /**
     * BcMessage sits in this Bc group under its plain name, with no suffix beyond Message. Field
     * names must stay unique within the class, so a second entry with the same message name cannot
     * be added.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcPkScreenNewNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcPkScreenNewNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcRelationTextChat_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcRelationTextChat_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcRelationshipBroadcast_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcRelationshipBroadcast_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcRewardPointNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcRewardPointNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcRoomBannerRefresh_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcRoomBannerRefresh_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcRoomGiftMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcRoomGiftMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcRoomTreasureMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcRoomTreasureMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcScope_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcScope_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcSvipBroadcast_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcSvipBroadcast_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcTreasureClearMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcTreasureClearMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcTreasureMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcTreasureMessage_fieldAccessorTable;
    /**
     * NTUrl uses an upper-case T, while the fields after it use Nt. Java identifiers are
     * case-sensitive, so these are different names, and code in the package must spell NTUrl
     * exactly as written here.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NTUrl_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NTUrl_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtAnchorCallUp_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtAnchorCallUp_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtCustomizedRide_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtCustomizedRide_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtLevelPrize_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtLevelPrize_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtMediaText_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtMediaText_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmInfo_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmInfo_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmProgress_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmProgress_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmState_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmState_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionInvite_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionInvite_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionNewUser_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionNewUser_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionUser_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionUser_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionV2Invite_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionV2Invite_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinBusinessResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinBusinessResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmAnnouncement_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmAnnouncement_fieldAccessorTable;
    /**
     * The RmCinemaPublicScreenMessage pair comes before RmChatMessage. Declaration order of these
     * uninitialized fields has no effect on how Java resolves or reads them, so moving a pair does
     * not change behaviour.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmCinemaPublicScreenMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmCinemaPublicScreenMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmChatMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmChatMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmGameUserWinMoney_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmGameUserWinMoney_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmGameWinNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmGameWinNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmGiftMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmGiftMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmGroupUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmGroupUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmH5ActivityNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmH5ActivityNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmH5GameWinNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmH5GameWinNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmImageMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmImageMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmLuckyWheelWinNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmLuckyWheelWinNotice_fieldAccessorTable;
    /**
     * RmMessage is the plain-named entry of the Rm group, in the same way that BcMessage is for
     * the Bc group.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmNewGiftMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmNewGiftMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmPositionInteract_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmPositionInteract_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmPositionUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmPositionUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRewardPointNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRewardPointNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomAcMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomAcMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmPlayList_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmPlayList_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmState_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmState_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomGiftRankMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomGiftRankMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomInfoUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomInfoUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomRideUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomRideUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomTopContributorUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomTopContributorUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmRoomUserUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmRoomUserUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_RmSystemMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_RmSystemMessage_fieldAccessorTable;
    /**
     * TextColorRange is the only pair here without a Bc, Nt, NT or Rm prefix. It still follows the
     * same internal_static_ naming pattern as the others.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_TextColorRange_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_TextColorRange_fieldAccessorTable;
}
