/*
 * Read-only protobuf view of one treasure entry. It holds a name, a big icon, selected and
 * unselected box images, an opened flag and an int expr, plus three repeated message lists:
 * multiLevelPrizes, prizes and users. Each list has a list getter, a count, an indexed getter and
 * OrBuilder variants, so callers can walk nested entries whether they are built messages or
 * builders. Both the message and its builder implement it, so readers also work during
 * construction.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtTreasureDetailOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  @Override
  public abstract Map getAllFields();
  
  public abstract String getBoxSelectedImg();
  
  public abstract ByteString getBoxSelectedImgBytes();
  
  public abstract String getBoxUnSelectedImg();
  
  public abstract ByteString getBoxUnSelectedImgBytes();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  /**
   * Scalar int field; when unset it reads as 0, so a stored 0 and an absent value look the same.
   */
  public abstract int getExpr();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  /**
   * The index must lie in 0 to getMultiLevelPrizesCount() - 1; with a count of 3, valid indexes
   * are 0, 1 and 2, and any other index throws from the backing list.
   */
  public abstract NtMultiLevelPrize getMultiLevelPrizes(int index);
  
  public abstract int getMultiLevelPrizesCount();
  
  public abstract List<NtMultiLevelPrize> getMultiLevelPrizesList();
  
  /**
   * Gives the element typed as NtMultiLevelPrizeOrBuilder, which covers both a built
   * NtMultiLevelPrize and its builder, so reading from a builder does not require building the
   * element first.
   */
  public abstract NtMultiLevelPrizeOrBuilder getMultiLevelPrizesOrBuilder(int index);
  
  public abstract List<? extends NtMultiLevelPrizeOrBuilder> getMultiLevelPrizesOrBuilderList();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  /**
   * Boolean field that reads as false when unset.
   */
  public abstract boolean getOpened();
  
  public abstract NtPrize getPrizes(int index);
  
  public abstract int getPrizesCount();
  
  public abstract List<NtPrize> getPrizesList();
  
  public abstract NtPrizeOrBuilder getPrizesOrBuilder(int index);
  
  public abstract List<? extends NtPrizeOrBuilder> getPrizesOrBuilderList();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getTreasureBigIcon();
  
  public abstract ByteString getTreasureBigIconBytes();
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  /**
   * Follows the same count, index and OrBuilder pattern as the two prize lists, here over NtUser
   * elements.
   */
  public abstract NtUser getUsers(int index);
  
  public abstract int getUsersCount();
  
  public abstract List<NtUser> getUsersList();
  
  public abstract NtUserOrBuilder getUsersOrBuilder(int index);
  
  public abstract List<? extends NtUserOrBuilder> getUsersOrBuilderList();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
