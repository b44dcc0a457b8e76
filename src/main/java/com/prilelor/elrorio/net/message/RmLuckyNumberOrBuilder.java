/*
 * Exposes read-only access to a lucky number paired with an optional user.
 */
package com.prilelor.elrorio.net.message;

public interface RmLuckyNumberOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  int getNumber();

  boolean hasNtUser();
  NtUser getNtUser();
  NtUserOrBuilder getNtUserOrBuilder();
}
