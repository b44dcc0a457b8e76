/*
 * Gives read access to a game result, shared by the message and its builder. It holds a result
 * string, a win flag, the amount won, the current balance, a rank and today's winnings. The
 * amounts and the rank are 64-bit longs, and the reflection methods reach the same values by
 * descriptor.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameResultOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract String getGameResultStr();
  
  public abstract com.google.protobuf.ByteString getGameResultStrBytes();
  
  /**
   * The win flag is separate from the amounts, so read it rather than inferring a win from whether
   * getWinMoneny is positive.
   */
  public abstract boolean getWin();
  
  public abstract long getWinMoneny();
  
  public abstract long getCurrentMoneny();
  
  public abstract long getRank();
  
  public abstract long getTodayWin();
  
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract com.google.protobuf.Message getDefaultInstanceForType();
  
  @Override
  public abstract com.google.protobuf.Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  public abstract com.google.protobuf.Descriptors.FieldDescriptor getOneofFieldDescriptor(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  @Override
  public abstract com.google.protobuf.UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  @Override
  public abstract boolean isInitialized();
}
