/*
 * Read-only view of an upload info reply holding an upload URL and an error info string, each also
 * readable as UTF-8 bytes.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetUploadInfoResponseOrBuilder extends
    MessageOrBuilder {

  String getUploadUrl();
  com.google.protobuf.ByteString
      getUploadUrlBytes();

  String getErrorInfo();
  com.google.protobuf.ByteString
      getErrorInfoBytes();
}
