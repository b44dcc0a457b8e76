package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomConfigOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  /**
   * Both tips states are raw ints with no enum view and no has-method here.
   */
  public abstract int getGiftTipsState();
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract int getPkActivityRewardTipsState();
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract NtClientAction getRoomBonusAction();
  
  public abstract NtClientActionOrBuilder getRoomBonusActionOrBuilder();
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  /**
   * showRoomBonus and roomBonusAction are separate fields. A true flag does not guarantee that
   * hasRoomBonusAction() is true, so check both.
   */
  public abstract boolean getShowRoomBonus();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean hasRoomBonusAction();
  
  public abstract boolean isInitialized();
}
