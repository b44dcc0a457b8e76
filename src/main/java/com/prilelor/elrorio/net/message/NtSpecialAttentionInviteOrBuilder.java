package com.prilelor.elrorio.net.message;

/**
 * Both fields are UTF-8 strings. The Bytes getters return the encoded form, so the value can be
 * passed on without decoding it.
 */
public interface NtSpecialAttentionInviteOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 邀请人
   * </pre>
   *
   * @return The userName.
   */
  String getUserName();
  /**
   * <pre>
   * 邀请人
   * </pre>
   *
   * @return The bytes for userName.
   */
  com.google.protobuf.ByteString
      getUserNameBytes();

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
}
