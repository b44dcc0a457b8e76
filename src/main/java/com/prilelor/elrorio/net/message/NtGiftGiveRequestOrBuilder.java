/*
 * Read-only view of a gift give request: an NtGift to read after hasGift returns true, selection
 * and combo session ids, tab name and id, a send-to-many flag and a receiver uid.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGiftGiveRequestOrBuilder extends
    MessageOrBuilder {

  boolean hasGift();
  NtGift getGift();
  NtGiftOrBuilder getGiftOrBuilder();

  String getSelectionId();
  com.google.protobuf.ByteString
      getSelectionIdBytes();

  String getComboSessionId();
  com.google.protobuf.ByteString
      getComboSessionIdBytes();

  String getTab();
  com.google.protobuf.ByteString
      getTabBytes();

  int getTabId();

  boolean getSendToMany();

  String getReceivedUid();
  com.google.protobuf.ByteString
      getReceivedUidBytes();
}
