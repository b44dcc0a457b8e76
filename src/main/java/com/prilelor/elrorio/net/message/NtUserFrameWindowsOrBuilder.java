package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Shares action, adminUid, propId, uid, url and validDay with NtUserFrameBottomTipsOrBuilder, but
 * has no ntUser message. Its user data comes as flat fields such as name, headUrl and diamonds.
 */
public abstract interface NtUserFrameWindowsOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  /**
   * hasAction() is the only presence check on this interface; every other field reads as its
   * default when unset.
   */
  public abstract NtAppAction getAction();
  
  public abstract NtAppActionOrBuilder getActionOrBuilder();
  
  public abstract String getAdminUid();
  
  public abstract i_2 getAdminUidBytes();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract d1_2 getDefaultInstanceForType();
  
  @Override
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract int getDiamonds();
  
  @Override
  public abstract Object getField(o_2.g_2 fieldDescriptor);
  
  public abstract String getHeadUrl();
  
  public abstract i_2 getHeadUrlBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneofDescriptor);
  
  public abstract int getPropId();
  
  public abstract Object getRepeatedField(o_2.g_2 fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract i_2 getRoomIdBytes();
  
  public abstract String getRoomOwnerName();
  
  public abstract i_2 getRoomOwnerNameBytes();
  
  public abstract String getUid();
  
  public abstract i_2 getUidBytes();
  
  @Override
  public abstract n2_2 getUnknownFields();
  
  public abstract String getUrl();
  
  public abstract i_2 getUrlBytes();
  
  public abstract int getValidDay();
  
  public abstract boolean hasAction();
  
  @Override
  public abstract boolean hasField(o_2.g_2 fieldDescriptor);
  
  public abstract boolean hasOneof(o_2.l_2 oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
