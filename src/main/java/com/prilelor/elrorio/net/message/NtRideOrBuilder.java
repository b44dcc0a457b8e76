/*
 * Read-only access, shared by the NtRide message and its builder, to four string fields (icon,
 * name, quaratro, url) and a repeated list of NtSvgaProperty messages. The repeated field can be
 * read whole as a list, by index, as a count, or as OrBuilder views. The OrBuilder views let
 * builder-backed callers read nested entries without building them.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRideOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getIcon();
  
  public abstract ByteString getIconBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * The index must be in 0 to getSvgaPropertyCount() minus 1. Any other index throws
   * IndexOutOfBoundsException. For example, with a count of 2 only indexes 0 and 1 are valid.
   */
  public abstract NtSvgaProperty getSvgaProperty(int index);
  
  public abstract int getSvgaPropertyCount();
  
  /**
   * Returns a read-only list. Adding to or removing from it fails, so changes go through the
   * builder.
   */
  public abstract List<NtSvgaProperty> getSvgaPropertyList();
  
  /**
   * Uses the same index range as getSvgaProperty. On a builder it can return the nested builder
   * itself, so changes made through that builder show up here.
   */
  public abstract NtSvgaPropertyOrBuilder getSvgaPropertyOrBuilder(int index);
  
  public abstract List<? extends NtSvgaPropertyOrBuilder> getSvgaPropertyOrBuilderList();
  
  /**
   * Reads the same value as getQuaratroBytes.
   */
  public abstract String getQuaratro();
  
  public abstract ByteString getQuaratroBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract String getUrl();
  
  public abstract ByteString getUrlBytes();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
