package com.prilelor.elrorio.net.message;

/**
 * Holds the protobuf file descriptor and the static descriptor and field accessor
 * table handles for the message types.
 */
public final class NtCommandOuterClass {
  /**
   * Unlike the fields below, this one is private and not final, so the compiler does not require
   * it to be set during class initialization. It holds null until code in this class assigns it,
   * and only this class can read it directly.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * Every field from here on is a blank static final. The language requires each one to be
   * assigned exactly once during this class's static initialization, and none can be replaced
   * afterwards. Being package-private, they are visible only to types in
   * com.prilelor.elrorio.net.message. Each name is the message's full name with dots turned into
   * underscores, wrapped in "internal_static_" and "_descriptor". For example,
   * com.prilelor.elrorio.net.message.NtPreRequest becomes
   * internal_static_com_prilelor_elrorio_net_message_NtPreRequest_descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPreRequest_descriptor;
  /**
   * The table pairs with the descriptor just above it and shares its name stem, ending in
   * "_fieldAccessorTable" instead. In protobuf a FieldAccessorTable is built from a message
   * descriptor and maps each field to the message class's accessor methods, so reflective calls
   * such as getField and setField work. A table only matches the descriptor it was built from, so
   * renaming one field of a pair without the other splits the pair.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPreRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPreRequestInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPreRequestInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtImGiftTabResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtImGiftTabResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRefreshCommandResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRefreshCommandResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRefreshExploreEntrance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRefreshExploreEntrance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtBroadcastState_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtBroadcastState_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserFrameWindows_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserFrameWindows_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserFrameBottomTips_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserFrameBottomTips_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserFrameAdminChat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserFrameAdminChat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtString_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtString_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtWebAndroidChannel_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtWebAndroidChannel_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtDialog_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtDialog_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtBottomRechargeDialogParams_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtBottomRechargeDialogParams_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtLuckyGiftReward_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtLuckyGiftReward_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtActivityGiftReward_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtActivityGiftReward_fieldAccessorTable;
  /**
   * NtActivityGiftRewardV2 is a separate message type from NtActivityGiftReward, with its own
   * descriptor and table, so a field change in one does not appear in the other.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtActivityGiftRewardV2_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtActivityGiftRewardV2_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtSomeStateChanged_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtSomeStateChanged_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtNewNotice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtNewNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtNoticeData_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtNoticeData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtDialogOption_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtDialogOption_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtErrorInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtErrorInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtClientReport_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtClientReport_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtKcReport_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtKcReport_fieldAccessorTable;
  /**
   * The stem follows the message name exactly as written, so this pair has no "Nt" prefix, unlike
   * most of its neighbours.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_ClientInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_ClientInfo_fieldAccessorTable;
  /**
   * NtCommand has its own descriptor and table like every other type here; its name gives no
   * special standing among the declared fields.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtCommand_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtCommand_fieldAccessorTable;
  /**
   * These four types share the "MultiplePackageItem" suffix but differ in prefix, and each has its
   * own descriptor and accessor table; they are not aliases of one another.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtMultiplePackageItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_RmMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_RmMultiplePackageItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_BcMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_BcMultiplePackageItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_GmMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_GmMultiplePackageItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtTrackerChat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtTrackerChat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtClientAction_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtClientAction_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtWebViewInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtWebViewInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtAppAction_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtAppAction_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtHeartbeat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtHeartbeat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPredictiveRes_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPredictiveRes_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtAttention_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtAttention_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGlobalAttention_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGlobalAttention_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPreloadRes_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPreloadRes_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRoomConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRoomConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRoomBonus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRoomBonus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtEntrance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtEntrance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtClearRoomChatRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtClearRoomChatRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_RmClearRoomChat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_RmClearRoomChat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRide_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRide_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtFamily_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtFamily_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowV2_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowV2_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowButton_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowButton_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUser_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUser_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRelation_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRelation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPersonTitleInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPersonTitleInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserBadgeInfoList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserBadgeInfoList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUpdateVipUserMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUpdateVipUserMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUpdateSvipUserMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUpdateSvipUserMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtProductUpdateMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtProductUpdateMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGuideEnterRoomNotice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGuideEnterRoomNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGuideTakenPositionNotice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGuideTakenPositionNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGiftComboEndedRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGiftComboEndedRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtKeepRoomRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtKeepRoomRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGetRoomListRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGetRoomListRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcaster_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcaster_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtApplyTakeLockPositionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtApplyTakeLockPositionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtReplyTakeLockPositionReply_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtReplyTakeLockPositionReply_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUser_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUser_fieldAccessorTable;
}
