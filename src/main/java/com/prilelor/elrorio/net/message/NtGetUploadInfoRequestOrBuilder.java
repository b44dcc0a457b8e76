/*
 * Read-only view of an upload info request describing a pending upload: upload type, file type,
 * file size as an int, and an upload id.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetUploadInfoRequestOrBuilder extends
    MessageOrBuilder {

  String getUploadType();
  com.google.protobuf.ByteString
      getUploadTypeBytes();

  String getFileType();
  com.google.protobuf.ByteString
      getFileTypeBytes();

  int getFileSize();

  String getUploadId();
  com.google.protobuf.ByteString
      getUploadIdBytes();
}
