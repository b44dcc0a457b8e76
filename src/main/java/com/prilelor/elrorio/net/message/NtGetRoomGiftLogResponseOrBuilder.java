/*
 * Read-only view of a gift log reply: one page of NtGiftLog entries with more and page markers.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetRoomGiftLogResponseOrBuilder extends
    MessageOrBuilder {

  int getTypeValue();
  /**
   * Reuses the request's Type enum, so reply and request share one value set.
   */
  NtGetRoomGiftLogRequest.Type getType();

  java.util.List<NtGiftLog> 
      getListList();
  NtGiftLog getList(int index);
  int getListCount();
  java.util.List<? extends NtGiftLogOrBuilder> 
      getListOrBuilderList();
  NtGiftLogOrBuilder getListOrBuilder(
      int index);

  boolean getMore();

  int getPage();
}
