package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the NtGameTpArea message and its builder. Scalar fields read as 0,
 * false or empty when unset.
 */
public abstract interface NtGameTpAreaOrBuilder
  extends com.google.protobuf.i1_2
{
  public abstract int getId();
  
  public abstract List<Integer> getCardsList();
  
  /**
   * Equals getCardsList().size(). An area without cards yields 0 and an empty list, not null.
   */
  public abstract int getCardsCount();
  
  /**
   * Valid indexes run from 0 to getCardsCount() - 1; any other index fails as a list index would.
   */
  public abstract int getCards(int index);
  
  public abstract int getPot();
  
  public abstract boolean getWin();
  
  public abstract String getResultMessage();
  
  public abstract com.google.protobuf.i_2 getResultMessageBytes();
  
  public abstract int getYou();
  
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract com.google.protobuf.d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract com.google.protobuf.o_2.b_2 getDescriptorForType();
  
  @Override
  public abstract Object getField(com.google.protobuf.o_2.g_2 field);
  
  public abstract String getInitializationErrorString();
  
  public abstract com.google.protobuf.o_2.g_2 getOneofFieldDescriptor(com.google.protobuf.o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(com.google.protobuf.o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(com.google.protobuf.o_2.g_2 field);
  
  @Override
  public abstract com.google.protobuf.n2_2 getUnknownFields();
  
  @Override
  public abstract boolean hasField(com.google.protobuf.o_2.g_2 field);
  
  public abstract boolean hasOneof(com.google.protobuf.o_2.l_2 oneof);
  
  @Override
  public abstract boolean isInitialized();
}
