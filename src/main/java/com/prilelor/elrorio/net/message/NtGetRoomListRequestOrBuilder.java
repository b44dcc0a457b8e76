/*
 * Read-only view of a room list request: list type, page and search text, the text also readable
 * as UTF-8 bytes.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetRoomListRequestOrBuilder extends
    MessageOrBuilder {

  int getListTypeValue();
  NtGetRoomListRequest.ListType getListType();

  int getPage();

  String getSearchText();
  com.google.protobuf.ByteString
      getSearchTextBytes();
}
