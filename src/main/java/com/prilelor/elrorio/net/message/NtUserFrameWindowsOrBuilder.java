/*
 * Read-only protobuf view with seven string fields (adminUid, headUrl, name, roomId,
 * roomOwnerName, uid, url), three ints (diamonds, propId, validDay) and one nested NtAppAction. It
 * shares propId, validDay, url, adminUid, roomId, uid and action with
 * NtUserFrameBottomTipsOrBuilder. It holds no nested NtUser; name and headUrl are flat strings
 * instead.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserFrameWindowsOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  /**
   * Only this nested field has a presence check; when hasAction() is false the default NtAppAction
   * comes back.
   */
  public abstract NtAppAction getAction();
  
  public abstract NtAppActionOrBuilder getActionOrBuilder();
  
  public abstract String getAdminUid();
  
  public abstract ByteString getAdminUidBytes();
  
  @Override
  public abstract Map getAllFields();
  
  @Override
  public abstract Message getDefaultInstanceForType();
  
  @Override
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  /**
   * Int field that reads as 0 when unset, so a real 0 cannot be told apart from absence.
   */
  public abstract int getDiamonds();
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getHeadUrl();
  
  public abstract ByteString getHeadUrlBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  public abstract int getPropId();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  /**
   * Plain string that reads as empty when unset, paired with getRoomOwnerNameBytes for the UTF-8
   * form.
   */
  public abstract String getRoomOwnerName();
  
  public abstract ByteString getRoomOwnerNameBytes();
  
  public abstract String getUid();
  
  public abstract ByteString getUidBytes();
  
  @Override
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract String getUrl();
  
  public abstract ByteString getUrlBytes();
  
  public abstract int getValidDay();
  
  public abstract boolean hasAction();
  
  @Override
  public abstract boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
