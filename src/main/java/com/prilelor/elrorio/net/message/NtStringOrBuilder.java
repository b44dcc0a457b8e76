package com.prilelor.elrorio.net.message;

/**
 * Wraps a single string field. An unset string and an empty one read the same.
 */
public interface NtStringOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The string.
   */
  String getString();
  /**
   * @return The bytes for string.
   */
  com.google.protobuf.ByteString
      getStringBytes();
}
