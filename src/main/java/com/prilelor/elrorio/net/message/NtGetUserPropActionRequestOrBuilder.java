/*
 * Read-only view of a request naming a user by uid plus a type enum.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetUserPropActionRequestOrBuilder extends
    MessageOrBuilder {

  String getUid();
  com.google.protobuf.ByteString
      getUidBytes();

  int getTypeValue();
  NtGetUserPropActionRequest.Type getType();
}
