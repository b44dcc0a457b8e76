/*
 * Read-only protobuf view wrapping a single nested NtAssetList, with hasAssetList for presence. It
 * has no scalar fields, so all of its content sits in that nested message.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserAssetChangedOrBuilder
  extends MessageOrBuilder
{
  /**
   * Returns an empty list when nothing required is missing, matching a true isInitialized().
   */
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  /**
   * Yields the default NtAssetList when hasAssetList() is false, so check presence before treating
   * an empty list as a real change.
   */
  public abstract NtAssetList getAssetList();
  
  public abstract NtAssetListOrBuilder getAssetListOrBuilder();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasAssetList();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
