package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * info is the only singular message field and so the only one with a has-method. treasures is
 * repeated and is read by count, index or list.
 */
public abstract interface NtTreasuresResponseOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  public abstract String getClearText();
  
  public abstract i_2 getClearTextBytes();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  /**
   * Call hasInfo() rather than comparing with null to learn whether info was set.
   */
  public abstract NtTreasureInfo getInfo();
  
  public abstract NtTreasureInfoOrBuilder getInfoOrBuilder();
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  public abstract String getRuleAction();
  
  public abstract i_2 getRuleActionBytes();
  
  /**
   * timeLeft is a long. Narrowing it to int loses any value above 2,147,483,647.
   */
  public abstract long getTimeLeft();
  
  /**
   * The index must lie in 0 to getTreasuresCount() - 1.
   */
  public abstract NtTreasureDetail getTreasures(int index);
  
  public abstract int getTreasuresCount();
  
  public abstract List<NtTreasureDetail> getTreasuresList();
  
  public abstract NtTreasureDetailOrBuilder getTreasuresOrBuilder(int index);
  
  public abstract List<? extends NtTreasureDetailOrBuilder> getTreasuresOrBuilderList();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasInfo();
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
