/*
 * Exposes read-only access to a guide notice holding a guide type, an icon URL and message text.
 */
package com.prilelor.elrorio.net.message;

public interface RmGuideTakenPositionNoticeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  int getTypeValue();
  GuideType getType();

  String getIconUrl();
  com.google.protobuf.ByteString
      getIconUrlBytes();

  String getMessage();
  com.google.protobuf.ByteString
      getMessageBytes();
}
