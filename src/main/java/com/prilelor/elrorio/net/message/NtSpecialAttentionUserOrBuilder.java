package com.prilelor.elrorio.net.message;

/**
 * Carries two identities: inviteUid with inviteUserName, and uid with userName. Keep the pairs
 * apart. All four are strings without presence that read as empty when unset.
 */
public interface NtSpecialAttentionUserOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The inviteUserName.
   */
  String getInviteUserName();
  /**
   * @return The bytes for inviteUserName.
   */
  com.google.protobuf.ByteString
      getInviteUserNameBytes();

  /**
   * @return The inviteUid.
   */
  String getInviteUid();
  /**
   * @return The bytes for inviteUid.
   */
  com.google.protobuf.ByteString
      getInviteUidBytes();

  /**
   * @return The userName.
   */
  String getUserName();
  /**
   * @return The bytes for userName.
   */
  com.google.protobuf.ByteString
      getUserNameBytes();

  /**
   * @return The uid.
   */
  String getUid();
  /**
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();
}
