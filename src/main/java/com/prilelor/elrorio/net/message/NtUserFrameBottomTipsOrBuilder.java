/*
 * Read-only protobuf view combining four string fields (adminUid, roomId, uid, url), two ints
 * (propId, validDay) and two nested messages, an NtAppAction and an NtUser. Only the nested
 * messages have presence checks (hasAction, hasNtUser); when unset, their getters return the
 * default instance rather than null. Both the message and its builder implement it.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserFrameBottomTipsOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  /**
   * Check hasAction() first, because an unset action still returns a default NtAppAction here.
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
  
  @Override
  public abstract Object getField(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getInitializationErrorString();
  
  /**
   * Returns the default NtUser when hasNtUser() is false; getNtUserOrBuilder gives the same field
   * without forcing a build on a builder.
   */
  public abstract NtUser getNtUser();
  
  public abstract NtUserOrBuilder getNtUserOrBuilder();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);
  
  /**
   * propId and validDay are plain ints that read as 0 when unset.
   */
  public abstract int getPropId();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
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
  
  public abstract boolean hasNtUser();
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);
  
  @Override
  public abstract boolean isInitialized();
}
