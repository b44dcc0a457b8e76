package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Shares roomId and the info message with NtTreasuresResponseOrBuilder, but has no treasures list,
 * timeLeft or text fields.
 */
public abstract interface NtTreasuresStatusResponseOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  /**
   * Pair this with hasInfo() to learn whether info was actually set before relying on its
   * contents.
   */
  public abstract NtTreasureInfo getInfo();
  
  public abstract NtTreasureInfoOrBuilder getInfoOrBuilder();
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasInfo();
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
