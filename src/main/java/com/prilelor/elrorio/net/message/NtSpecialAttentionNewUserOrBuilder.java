package com.prilelor.elrorio.net.message;

/**
 * Mixes strings with an int type. None has a has-method, so an absent type reads as 0 and absent
 * strings read as empty. Going by the field comments, uid and userName both describe the new user.
 */
public interface NtSpecialAttentionNewUserOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 新用户
   * </pre>
   *
   * @return The userName.
   */
  String getUserName();
  /**
   * <pre>
   * 新用户
   * </pre>
   *
   * @return The bytes for userName.
   */
  com.google.protobuf.ByteString
      getUserNameBytes();

  /**
   * @return The avatar.
   */
  String getAvatar();
  /**
   * @return The bytes for avatar.
   */
  com.google.protobuf.ByteString
      getAvatarBytes();

  /**
   * @return The type.
   */
  int getType();

  /**
   * <pre>
   * 新用户
   * </pre>
   *
   * @return The uid.
   */
  String getUid();
  /**
   * <pre>
   * 新用户
   * </pre>
   *
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();
}
