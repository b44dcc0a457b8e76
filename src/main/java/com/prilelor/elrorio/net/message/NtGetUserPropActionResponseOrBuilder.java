/*
 * Read-only view of a reply carrying the request's type enum plus a default action and an action
 * string.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetUserPropActionResponseOrBuilder extends
    MessageOrBuilder {

  int getTypeValue();
  NtGetUserPropActionRequest.Type getType();

  String getDefaultAction();
  com.google.protobuf.ByteString
      getDefaultActionBytes();

  String getAction();
  com.google.protobuf.ByteString
      getActionBytes();
}
