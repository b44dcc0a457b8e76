package com.prilelor.elrorio.net.message;

/**
 * Read getStateValue when the number matters, because getState collapses every number newer than
 * this build into UNRECOGNIZED.
 */
public interface NtSomeStateChangedOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The enum numeric value on the wire for state.
   */
  int getStateValue();
  /**
   * @return The state.
   */
  NtSomeStateChanged.SomeState getState();

  /**
   * @return The args.
   */
  String getArgs();
  /**
   * @return The bytes for args.
   */
  com.google.protobuf.ByteString
      getArgsBytes();
}
