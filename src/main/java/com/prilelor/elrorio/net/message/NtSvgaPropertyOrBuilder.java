package com.prilelor.elrorio.net.message;

/**
 * imageWidth, imageHeight, textColor and textSize are ints without presence and read 0 when unset.
 * urlKey and textKey are strings separate from url and text. Unset strings read as empty.
 */
public interface NtSvgaPropertyOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * url
   * </pre>
   *
   * @return The url.
   */
  String getUrl();
  /**
   * <pre>
   * url
   * </pre>
   *
   * @return The bytes for url.
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   * 图片宽
   * </pre>
   *
   * @return The imageWidth.
   */
  int getImageWidth();

  /**
   * @return The imageHeight.
   */
  int getImageHeight();

  /**
   * @return The text.
   */
  String getText();
  /**
   * @return The bytes for text.
   */
  com.google.protobuf.ByteString
      getTextBytes();

  /**
   * @return The textColor.
   */
  int getTextColor();

  /**
   * @return The textSize.
   */
  int getTextSize();

  /**
   * @return The urlKey.
   */
  String getUrlKey();
  /**
   * @return The bytes for urlKey.
   */
  com.google.protobuf.ByteString
      getUrlKeyBytes();

  /**
   * @return The textKey.
   */
  String getTextKey();
  /**
   * @return The bytes for textKey.
   */
  com.google.protobuf.ByteString
      getTextKeyBytes();
}
