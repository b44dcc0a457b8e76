/*
 * Gives read access to a player's starting view of the game. It holds diamond and bean balances,
 * the current round state, the player's own chips and the game config. It also carries the last
 * chip amount, a bet guide flag, rank details and an optional rank action. The round state, config
 * and rank action are optional message fields, each with a has check, and my chips is a repeated
 * message list.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameTpInitOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract long getMyDiamonds();
  
  public abstract long getMyBeans();
  
  /**
   * Check this before trusting getInfo; when info is unset, getInfo returns the default instance
   * and its values are all defaults.
   */
  public abstract boolean hasInfo();
  
  public abstract NtGameTpInfo getInfo();
  
  public abstract NtGameTpInfoOrBuilder getInfoOrBuilder();
  
  /**
   * The player's own chips as a read-only list of messages; getMyChipsCount gives its size.
   */
  public abstract List<NtUserGameChip> getMyChipsList();
  
  public abstract NtUserGameChip getMyChips(int index);
  
  public abstract int getMyChipsCount();
  
  public abstract List<? extends NtUserGameChipOrBuilder> getMyChipsOrBuilderList();
  
  /**
   * Index runs from 0 to getMyChipsCount()-1; returns an OrBuilder view, which a builder can back
   * with a nested builder.
   */
  public abstract NtUserGameChipOrBuilder getMyChipsOrBuilder(int index);
  
  /**
   * Tells whether config was set; without this check getConfig returns an empty default config.
   */
  public abstract boolean hasConfig();
  
  public abstract NtGameTpConfig getConfig();
  
  public abstract NtGameTpConfigOrBuilder getConfigOrBuilder();
  
  public abstract int getLastChipMoney();
  
  public abstract boolean getShowBetGuide();
  
  public abstract String getRankMsg();
  
  public abstract com.google.protobuf.ByteString getRankMsgBytes();
  
  public abstract long getRank();
  
  /**
   * A 64-bit long, like getRank, while getLastChipMoney is an int.
   */
  public abstract long getTodayWin();
  
  /**
   * Tells whether the rank action was set, which getRankAction alone cannot show because it
   * returns a default instance when unset.
   */
  public abstract boolean hasRankAction();
  
  public abstract NtAppAction getRankAction();
  
  public abstract NtAppActionOrBuilder getRankActionOrBuilder();
  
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
