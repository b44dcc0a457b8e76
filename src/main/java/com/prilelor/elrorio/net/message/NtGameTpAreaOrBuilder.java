package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

/**
 * Gives read access to one area of the game state: its id, a repeated int list of cards, a pot, a
 * win flag, a result message and a value read through getYou. The same type serves both the info
 * and result messages that list areas. Cards can be read as a whole list or one at a time by
 * index.
 */
public abstract interface NtGameTpAreaOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract int getId();
  
  /**
   * The returned list is read-only; change cards through the builder. An empty list means no
   * cards.
   */
  public abstract List<Integer> getCardsList();
  
  public abstract int getCardsCount();
  
  /**
   * Index runs from 0 to getCardsCount()-1; with 3 cards, indices 0, 1 and 2 are valid and index 3
   * throws IndexOutOfBoundsException.
   */
  public abstract int getCards(int index);
  
  public abstract int getPot();
  
  public abstract boolean getWin();
  
  public abstract String getResultMessage();
  
  public abstract com.google.protobuf.ByteString getResultMessageBytes();
  
  public abstract int getYou();
  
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
  
  /**
   * Keeps field numbers found on the wire that this descriptor does not define, so they survive a
   * parse and a later serialize.
   */
  @Override
  public abstract com.google.protobuf.UnknownFieldSet getUnknownFields();
  
  @Override
  public abstract boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(com.google.protobuf.Descriptors.OneofDescriptor oneof);
  
  @Override
  public abstract boolean isInitialized();
}
