package com.prilelor.elrorio.net.message;

/**
 * id, type, price and needAsset are numbers without presence, and each reads 0 when unset. A price
 * of 0 therefore does not prove the sender set one. String fields read as empty when absent.
 */
public interface NtStoreItemOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The id.
   */
  int getId();

  /**
   * @return The type.
   */
  int getType();

  /**
   * @return The icon.
   */
  String getIcon();
  /**
   * @return The bytes for icon.
   */
  com.google.protobuf.ByteString
      getIconBytes();

  /**
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * @return The price.
   */
  int getPrice();

  /**
   * <pre>
   * 礼物使用的图片资源 path url
   * </pre>
   *
   * @return The resUrl.
   */
  String getResUrl();
  /**
   * <pre>
   * 礼物使用的图片资源 path url
   * </pre>
   *
   * @return The bytes for resUrl.
   */
  com.google.protobuf.ByteString
      getResUrlBytes();

  /**
   * @return The needAsset.
   */
  int getNeedAsset();
}
