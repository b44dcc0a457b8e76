/*
 * Gives read access to a user entry in the game state: identity strings (uid, name, avatar), int
 * amounts for pot, bet and winnings, and a repeated list of chip effects. Instances appear as the
 * repeated boss users of the info message. Each string has a bytes twin, and the reflection
 * methods reach every field by descriptor.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameTpBossUserOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  /**
   * Returns the uid as text; getUidBytes gives the same value as UTF-8 bytes.
   */
  public abstract String getUid();
  
  public abstract com.google.protobuf.ByteString getUidBytes();
  
  public abstract String getName();
  
  public abstract com.google.protobuf.ByteString getNameBytes();
  
  public abstract String getAvatar();
  
  public abstract com.google.protobuf.ByteString getAvatarBytes();
  
  public abstract int getPot();
  
  public abstract int getBet();
  
  public abstract int getWinMoney();
  
  /**
   * Read-only view of the repeated chip effects; an empty list means the user has none.
   */
  public abstract List<Integer> getChipEffectsList();
  
  public abstract int getChipEffectsCount();
  
  /**
   * Valid indices run from 0 to getChipEffectsCount()-1; for example, with 2 effects only 0 and 1
   * are allowed.
   */
  public abstract int getChipEffects(int index);
  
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
