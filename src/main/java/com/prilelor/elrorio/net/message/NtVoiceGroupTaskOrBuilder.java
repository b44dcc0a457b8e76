package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for one voice group task, usable on a built message or on its builder.
 */
public abstract interface NtVoiceGroupTaskOrBuilder
  extends i1_2
{
  public abstract String getButton();
  
  public abstract i_2 getButtonBytes();
  
  public abstract String getIcon();
  
  public abstract i_2 getIconBytes();
  
  /**
   * The state is free text, not an enum, so no set of allowed values is checked here.
   */
  public abstract String getState();
  
  public abstract i_2 getStateBytes();
  
  public abstract String getSubTitle();
  
  public abstract i_2 getSubTitleBytes();
  
  public abstract String getTitle();
  
  public abstract i_2 getTitleBytes();
  
  /**
   * This is a plain int with no enum behind it, so any number may arrive.
   */
  public abstract int getType();
  
  public abstract List findInitializationErrors();
  
  public abstract String getInitializationErrorString();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
