package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Three repeated message fields, multiLevelPrizes, prizes and users, each have count, indexed,
 * list and OrBuilder forms. The scalar fields expr and opened have no has-method, so an unset
 * value reads the same as 0 or false.
 */
public abstract interface NtTreasureDetailOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  public abstract String getBoxSelectedImg();
  
  public abstract i_2 getBoxSelectedImgBytes();
  
  public abstract String getBoxUnSelectedImg();
  
  public abstract i_2 getBoxUnSelectedImgBytes();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract int getExpr();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  /**
   * The index must lie in 0 to getMultiLevelPrizesCount() - 1. When the list is empty, every index
   * is out of range.
   */
  public abstract NtMultiLevelPrize getMultiLevelPrizes(int index);
  
  public abstract int getMultiLevelPrizesCount();
  
  public abstract List<NtMultiLevelPrize> getMultiLevelPrizesList();
  
  public abstract NtMultiLevelPrizeOrBuilder getMultiLevelPrizesOrBuilder(int index);
  
  /**
   * Because of the wildcard type, this list can be read but nothing can be added to it.
   */
  public abstract List<? extends NtMultiLevelPrizeOrBuilder> getMultiLevelPrizesOrBuilderList();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract boolean getOpened();
  
  public abstract NtPrize getPrizes(int index);
  
  public abstract int getPrizesCount();
  
  public abstract List<NtPrize> getPrizesList();
  
  public abstract NtPrizeOrBuilder getPrizesOrBuilder(int index);
  
  public abstract List<? extends NtPrizeOrBuilder> getPrizesOrBuilderList();
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getTreasureBigIcon();
  
  public abstract i_2 getTreasureBigIconBytes();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  public abstract NtUser getUsers(int index);
  
  public abstract int getUsersCount();
  
  public abstract List<NtUser> getUsersList();
  
  public abstract NtUserOrBuilder getUsersOrBuilder(int index);
  
  public abstract List<? extends NtUserOrBuilder> getUsersOrBuilderList();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
