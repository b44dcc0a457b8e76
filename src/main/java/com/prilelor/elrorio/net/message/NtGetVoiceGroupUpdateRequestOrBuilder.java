/*
 * Read-only view of a voice group update request carrying a single name string.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetVoiceGroupUpdateRequestOrBuilder extends
    MessageOrBuilder {

  String getName();
  com.google.protobuf.ByteString
      getNameBytes();
}
