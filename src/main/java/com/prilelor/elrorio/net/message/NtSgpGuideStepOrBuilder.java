/*
 * Declares read access to one integer step value on a protobuf message or its builder.
 */
package com.prilelor.elrorio.net.message;

public interface NtSgpGuideStepOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The step.
   */
  int getStep();
}
