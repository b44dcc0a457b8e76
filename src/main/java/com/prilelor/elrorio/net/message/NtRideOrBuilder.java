package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRideOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getIcon();
  
  public abstract i_2 getIconBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  /**
   * The index is expected between 0 and getSvgaPropertyCount() minus 1. For a ride with no
   * properties, every index is out of range.
   */
  public abstract NtSvgaProperty getSvgaProperty(int index);
  
  public abstract int getSvgaPropertyCount();
  
  /**
   * Holds the same elements as the OrBuilder list, typed as full messages.
   */
  public abstract List<NtSvgaProperty> getSvgaPropertyList();
  
  public abstract NtSvgaPropertyOrBuilder getSvgaPropertyOrBuilder(int index);
  
  /**
   * The wildcard element type means the list can be read, but no element can be added through it.
   */
  public abstract List<? extends NtSvgaPropertyOrBuilder> getSvgaPropertyOrBuilderList();
  
  public abstract String getQuaratro();
  
  public abstract i_2 getQuaratroBytes();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract String getUrl();
  
  public abstract i_2 getUrlBytes();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
