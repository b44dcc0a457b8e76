/*
 * Gives read access to the result of a round: the only field is a repeated list of areas. It uses
 * the same area message as the round state, so the win flags and result messages are read through
 * those areas. Read the areas as finished messages or as OrBuilder views.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGameTpResultOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract List<NtGameTpArea> getAreasList();
  
  /**
   * Index must be in 0..getAreasCount()-1; with no areas, any index throws
   * IndexOutOfBoundsException.
   */
  public abstract NtGameTpArea getAreas(int index);
  
  public abstract int getAreasCount();
  
  /**
   * Same areas as getAreasList, as OrBuilder views that a builder can back with nested builders.
   */
  public abstract List<? extends NtGameTpAreaOrBuilder> getAreasOrBuilderList();
  
  public abstract NtGameTpAreaOrBuilder getAreasOrBuilder(int index);
  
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
