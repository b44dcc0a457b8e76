/*
 * Exposes read-only access to a lucky box chat line: room, gift tab, box and gift images and
 * names, two users given by uid and name, a type code, a gift id and diamond amounts.
 */
package com.prilelor.elrorio.net.message;

public interface RmLuckyBoxChatOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  String getRoomId();
  com.google.protobuf.ByteString
      getRoomIdBytes();

  int getGiftTabId();

  String getBoxUrl();
  com.google.protobuf.ByteString
      getBoxUrlBytes();

  /**
   * Diamond amounts here are strings rather than numbers, so any arithmetic on them needs parsing
   * first.
   */
  String getBoxDiamond();
  com.google.protobuf.ByteString
      getBoxDiamondBytes();

  String getGiftUrl();
  com.google.protobuf.ByteString
      getGiftUrlBytes();

  String getGiftName();
  com.google.protobuf.ByteString
      getGiftNameBytes();

  String getUid();
  com.google.protobuf.ByteString
      getUidBytes();

  String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  int getType();

  String getMeUid();
  com.google.protobuf.ByteString
      getMeUidBytes();

  String getMeName();
  com.google.protobuf.ByteString
      getMeNameBytes();

  String getGiftId();
  com.google.protobuf.ByteString
      getGiftIdBytes();

  String getNeedDiamond();
  com.google.protobuf.ByteString
      getNeedDiamondBytes();
}
