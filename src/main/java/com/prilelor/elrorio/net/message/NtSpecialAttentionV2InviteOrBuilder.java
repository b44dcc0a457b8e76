package com.prilelor.elrorio.net.message;

/**
 * Going by the field comments, avatar and uid belong to the inviter and roomId names the room. No
 * field has presence, so an empty roomId cannot be told apart from one that was never sent.
 */
public interface NtSpecialAttentionV2InviteOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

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
   * <pre>
   * 邀请人头像
   * </pre>
   *
   * @return The avatar.
   */
  String getAvatar();
  /**
   * <pre>
   * 邀请人头像
   * </pre>
   *
   * @return The bytes for avatar.
   */
  com.google.protobuf.ByteString
      getAvatarBytes();

  /**
   * <pre>
   * 邀请人uid
   * </pre>
   *
   * @return The uid.
   */
  String getUid();
  /**
   * <pre>
   * 邀请人uid
   * </pre>
   *
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();

  /**
   * <pre>
   * 房间ID
   * </pre>
   *
   * @return The roomId.
   */
  String getRoomId();
  /**
   * <pre>
   * 房间ID
   * </pre>
   *
   * @return The bytes for roomId.
   */
  com.google.protobuf.ByteString
      getRoomIdBytes();
}
