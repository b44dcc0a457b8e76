/*
 * Gives read access to a gift list response: a repeated list of gifts, diamond and bean balances,
 * and an optional level progress message. The gifts can be read as a whole list, by index, or as
 * OrBuilder views. The level progress has a has check because it is a message field.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGetGiftListResponseOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract List<NtGift> getGiftsList();
  
  /**
   * Index runs from 0 to getGiftsCount()-1; for example, 5 gifts allow indices 0 through 4.
   */
  public abstract NtGift getGifts(int index);
  
  public abstract int getGiftsCount();
  
  /**
   * Same gifts as getGiftsList, typed as OrBuilder views so a builder can return its nested
   * builders.
   */
  public abstract List<? extends NtGiftOrBuilder> getGiftsOrBuilderList();
  
  public abstract NtGiftOrBuilder getGiftsOrBuilder(int index);
  
  public abstract long getMyDiamonds();
  
  public abstract long getMyBeans();
  
  /**
   * Only this tells whether level progress was sent; getLevelProgress returns a default instance
   * when it is absent.
   */
  public abstract boolean hasLevelProgress();
  
  public abstract NtProgressInfo getLevelProgress();
  
  public abstract NtProgressInfoOrBuilder getLevelProgressOrBuilder();
  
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
