package com.prilelor.elrorio.net.message;

/**
 * onlineHidden, canSendImageMsg and canUseSpecialMic read false when unset, so a missing flag
 * looks the same as an explicit false. colorNameType reads 0 when absent. The URL fields,
 * including the En and Ar V2 variants, are independent strings. None of them falls back to another
 * here, and each reads as empty when unset.
 */
public interface NtSuperLimitsOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 隐身权限
   * </pre>
   *
   * @return The onlineHidden.
   */
  boolean getOnlineHidden();

  /**
   * <pre>
   * 用户资料卡地址
   * </pre>
   *
   * @return The userCardUrl.
   */
  String getUserCardUrl();
  /**
   * <pre>
   * 用户资料卡地址
   * </pre>
   *
   * @return The bytes for userCardUrl.
   */
  com.google.protobuf.ByteString
      getUserCardUrlBytes();

  /**
   * <pre>
   * level地址
   * </pre>
   *
   * @return The levelTagUrl.
   */
  String getLevelTagUrl();
  /**
   * <pre>
   * level地址
   * </pre>
   *
   * @return The bytes for levelTagUrl.
   */
  com.google.protobuf.ByteString
      getLevelTagUrlBytes();

  /**
   * <pre>
   * 涟漪分配svga图片
   * </pre>
   *
   * @return The rippleSvga.
   */
  String getRippleSvga();
  /**
   * <pre>
   * 涟漪分配svga图片
   * </pre>
   *
   * @return The bytes for rippleSvga.
   */
  com.google.protobuf.ByteString
      getRippleSvgaBytes();

  /**
   * <pre>
   * 是否可以发送房间图片
   * </pre>
   *
   * @return The canSendImageMsg.
   */
  boolean getCanSendImageMsg();

  /**
   * <pre>
   * 是否可以抢占公共麦位
   * </pre>
   *
   * @return The canUseSpecialMic.
   */
  boolean getCanUseSpecialMic();

  /**
   * <pre>
   * 文本颜色规则
   * </pre>
   *
   * @return The colorNameType.
   */
  int getColorNameType();

  /**
   * <pre>
   * Level地址 v2 英文
   * </pre>
   *
   * @return The levelTagUrlEnV2.
   */
  String getLevelTagUrlEnV2();
  /**
   * <pre>
   * Level地址 v2 英文
   * </pre>
   *
   * @return The bytes for levelTagUrlEnV2.
   */
  com.google.protobuf.ByteString
      getLevelTagUrlEnV2Bytes();

  /**
   * <pre>
   * Level地址 v2 阿拉伯
   * </pre>
   *
   * @return The levelTagUrlArV2.
   */
  String getLevelTagUrlArV2();
  /**
   * <pre>
   * Level地址 v2 阿拉伯
   * </pre>
   *
   * @return The bytes for levelTagUrlArV2.
   */
  com.google.protobuf.ByteString
      getLevelTagUrlArV2Bytes();
}
