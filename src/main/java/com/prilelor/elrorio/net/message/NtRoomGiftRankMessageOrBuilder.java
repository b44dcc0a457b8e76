package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomGiftRankMessageOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract NtClientAction getAction();
  
  public abstract NtClientActionOrBuilder getActionOrBuilder();
  
  public abstract Map getAllFields();
  
  public abstract String getContentShow();
  
  public abstract i_2 getContentShowBytes();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  /**
   * The index is expected between 0 and getGiftIdListCount() minus 1, and getGiftIdListBytes takes
   * the same index.
   */
  public abstract String getGiftIdList(int index);
  
  public abstract i_2 getGiftIdListBytes(int index);
  
  public abstract int getGiftIdListCount();
  
  /**
   * The field's name already ends in List, so the whole-list accessor carries a second List
   * suffix.
   */
  public abstract List<String> getGiftIdListList();
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract String getRankShow();
  
  public abstract i_2 getRankShowBytes();
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract String getScoreShow();
  
  public abstract i_2 getScoreShowBytes();
  
  public abstract n2_2 getUnknownFields();
  
  /**
   * Guard getAction() with this, since the show strings have no presence check.
   */
  public abstract boolean hasAction();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
