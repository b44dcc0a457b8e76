package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * dynamicVideos is the only repeated field here. It holds strings, so it has no OrBuilder forms.
 * level and expr are plain ints with no has-method.
 */
public abstract interface NtTreasureInfoOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  /**
   * The index must be below getDynamicVideosCount(). getDynamicVideosBytes(index) reads the same
   * element in byte form.
   */
  public abstract String getDynamicVideos(int index);
  
  public abstract i_2 getDynamicVideosBytes(int index);
  
  public abstract int getDynamicVideosCount();
  
  public abstract List<String> getDynamicVideosList();
  
  public abstract int getExpr();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  public abstract int getLevel();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  public abstract String getTreasureIcon();
  
  public abstract i_2 getTreasureIconBytes();
  
  public abstract String getTreasureIconV2();
  
  public abstract i_2 getTreasureIconV2Bytes();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
