package com.prilelor.elrorio.net.message;

/**
 * Only titleColor and subTitleColor have presence. Check hasTitleColor or hasSubTitleColor before
 * trusting them, because when unset their getters return a default TextColorRange, not null. The
 * OrBuilder getters let a builder expose the nested value without building it. The string fields
 * have no presence and read as empty when unset.
 */
public interface NtShareMomentWindowOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The cover.
   */
  String getCover();
  /**
   * @return The bytes for cover.
   */
  com.google.protobuf.ByteString
      getCoverBytes();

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
   * @return The title.
   */
  String getTitle();
  /**
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * @return The subtitle.
   */
  String getSubtitle();
  /**
   * @return The bytes for subtitle.
   */
  com.google.protobuf.ByteString
      getSubtitleBytes();

  /**
   * <pre>
   * 底部标签
   * </pre>
   *
   * @return The bottomText.
   */
  String getBottomText();
  /**
   * <pre>
   * 底部标签
   * </pre>
   *
   * @return The bytes for bottomText.
   */
  com.google.protobuf.ByteString
      getBottomTextBytes();

  /**
   * @return The btnText.
   */
  String getBtnText();
  /**
   * @return The bytes for btnText.
   */
  com.google.protobuf.ByteString
      getBtnTextBytes();

  /**
   * <pre>
   * 按钮点击事件
   * </pre>
   *
   * @return The action.
   */
  String getAction();
  /**
   * <pre>
   * 按钮点击事件
   * </pre>
   *
   * @return The bytes for action.
   */
  com.google.protobuf.ByteString
      getActionBytes();

  /**
   * <pre>
   * 标题颜色
   * </pre>
   *
   * @return Whether the titleColor field is set.
   */
  boolean hasTitleColor();
  /**
   * <pre>
   * 标题颜色
   * </pre>
   *
   * @return The titleColor.
   */
  TextColorRange getTitleColor();
  /**
   * <pre>
   * 标题颜色
   * </pre>
   */
  TextColorRangeOrBuilder getTitleColorOrBuilder();

  /**
   * <pre>
   * 子标题颜色
   * </pre>
   *
   * @return Whether the subTitleColor field is set.
   */
  boolean hasSubTitleColor();
  /**
   * <pre>
   * 子标题颜色
   * </pre>
   *
   * @return The subTitleColor.
   */
  TextColorRange getSubTitleColor();
  /**
   * <pre>
   * 子标题颜色
   * </pre>
   */
  TextColorRangeOrBuilder getSubTitleColorOrBuilder();
}
