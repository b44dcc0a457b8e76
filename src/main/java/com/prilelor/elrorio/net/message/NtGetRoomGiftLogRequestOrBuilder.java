/*
 * Read-only view of a gift log request: a log type and a page number.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetRoomGiftLogRequestOrBuilder extends
    MessageOrBuilder {

  int getTypeValue();
  NtGetRoomGiftLogRequest.Type getType();

  int getPage();
}
