/*
 * Read-only view of a room user list request carrying only a page number.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetRoomUserListRequestOrBuilder extends
    MessageOrBuilder {

  int getPage();
}
