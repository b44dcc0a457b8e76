/*
 * Gives read access to a product list response, which holds one repeated list of product messages.
 * The products can be read as a list, one by one, or as OrBuilder views. The reflection methods
 * give the same data by descriptor.
 */
package com.prilelor.elrorio.net.message;

import java.util.List;
import java.util.Map;

public abstract interface NtGetProductListResponseOrBuilder
  extends com.google.protobuf.MessageOrBuilder
{
  public abstract List<NtProduct> getProductsList();
  
  /**
   * Index must be in 0..getProductsCount()-1; for example, 3 products allow 0, 1 and 2, and any
   * other index throws IndexOutOfBoundsException.
   */
  public abstract NtProduct getProducts(int index);
  
  public abstract int getProductsCount();
  
  /**
   * Lists the same products as getProductsList, typed as OrBuilder views so a builder can back
   * them with nested builders.
   */
  public abstract List<? extends NtProductOrBuilder> getProductsOrBuilderList();
  
  public abstract NtProductOrBuilder getProductsOrBuilder(int index);
  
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
