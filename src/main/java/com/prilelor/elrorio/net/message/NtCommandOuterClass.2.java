package com.prilelor.elrorio.net.message;

import com.google.protobuf.h0_2;
import com.google.protobuf.o_2;

/**
 * Holds one pair of static fields per message name in the com.prilelor.elrorio.net.message
 * package. The class is final so it cannot be subclassed, and every member shown is static, so
 * nothing here depends on an instance.
 */
public final class NtCommandOuterClass {
    /**
     * Each field is a blank static final. The language requires exactly one assignment in a static
     * initializer of this class, and a missing or second assignment fails to compile. The JVM runs
     * that initialization once, under the class-initialization lock, before any of these fields is
     * first read, so every thread sees the assigned value. final fixes only the reference, not the
     * state of the object it points to. With no access modifier, only code in this package can
     * read these fields.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtEntryRoom_descriptor;
    /**
     * Fields come in pairs for the same message: the _descriptor field first, then the
     * _fieldAccessorTable field. The part after internal_static_ is the package path with dots
     * turned into underscores, followed by the message name. For example,
     * com.prilelor.elrorio.net.message plus NtEntryRoom gives
     * com_prilelor_elrorio_net_message_NtEntryRoom. When adding or renaming, keep both members of
     * a pair on the same message name.
     */
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtEntryRoom_fieldAccessorTable;
    /**
     * Declaration order here has no runtime effect. Blank finals have no initializer expressions,
     * so the values and the order they are set in come from the static initializer's assignments,
     * not from where a field is declared. Moving a declaration alone changes nothing.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtImGiftMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtImGiftMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomContributor_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomContributor_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomGiftRankMessage_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomGiftRankMessage_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomTopContributor_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomTopContributor_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserList_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserList_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPosition_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPosition_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPositionUpdateRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPositionUpdateRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserNotice_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserNotice_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGiftLog_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGiftLog_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserUpdateRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserUpdateRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtItem_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtItem_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtLuckyRecharge_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtLuckyRecharge_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntro_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntro_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntroList_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntroList_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoom_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoom_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomTitleInfo_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomTitleInfo_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtPkStopRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtPkStopRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtPkInitiateRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtPkInitiateRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtPkInitiateResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtPkInitiateResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtPkInfoRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtPkInfoRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtPkInfoResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtPkInfoResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtPkInfo_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtPkInfo_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtCalcResetRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtCalcResetRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtCalcResetResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtCalcResetResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtLuckyBox_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtLuckyBox_fieldAccessorTable;
    /**
     * This pair uses the segment BcLuckyBox, not the Nt prefix of its neighbours, and is a
     * separate entry from the NtLuckyBox pair just above. Renaming it to match would declare the
     * same field name twice, which does not compile.
     */
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyBox_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_BcLuckyBox_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUpdateRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUpdateRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtCreateRoomRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtCreateRoomRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtCreateRoomResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtCreateRoomResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomAlert_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomAlert_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGiftGuide_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGiftGuide_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomShown_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomShown_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSgpGuideStep_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSgpGuideStep_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGiftTab_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGiftTab_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomAcInfo_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomAcInfo_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtLimits_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtLimits_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionReply_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionReply_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtProgressInfo_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtProgressInfo_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetGiftListRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetGiftListRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetGiftListResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetGiftListResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGift_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGift_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtSvgaProperty_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtSvgaProperty_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGiftGiveRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGiftGiveRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGiftGiveResponse_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGiftGiveResponse_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtEntranceUpdate_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtEntranceUpdate_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtStoreItem_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtStoreItem_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtRoomBanner_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtRoomBanner_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtProduct_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtProduct_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetProductListRequest_descriptor;
    static final h0_2.f_2 internal_static_com_prilelor_elrorio_net_message_NtGetProductListRequest_fieldAccessorTable;
    static final o_2.b_2 internal_static_com_prilelor_elrorio_net_message_NtGetProductListResponse_descriptor;
}
