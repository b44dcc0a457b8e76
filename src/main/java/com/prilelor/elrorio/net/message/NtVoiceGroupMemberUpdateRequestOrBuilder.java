/*
 * Read-only view of a request that applies an action to one group member, implemented by both the
 * message and its builder. The member is named by a target uid, offered as text and as bytes. The
 * action is an enum, offered as the NtVoiceGroupMemberUpdateRequest.Action constant and as its raw
 * int.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceGroupMemberUpdateRequestOrBuilder
  extends MessageOrBuilder
{
  public abstract NtVoiceGroupMemberUpdateRequest.Action getAction();
  
  /**
   * Raw number of the action, kept even when it matches no Action constant. Compare this value
   * instead of getAction when the number may fall outside the known constants.
   */
  public abstract int getActionValue();
  
  public abstract String getToUid();
  
  public abstract ByteString getToUidBytes();
  
  public abstract List findInitializationErrors();
  
  public abstract String getInitializationErrorString();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
