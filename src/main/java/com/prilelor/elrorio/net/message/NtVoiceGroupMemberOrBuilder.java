/*
 * Read-only view of one voice group member, implemented by both the message and its builder.
 * Avatar, fun uid, name, uid and vip medal url are text fields, each with a Bytes twin. Exp, level
 * and rank are ints, online is a flag, and role is an enum. Because role is an enum field, it is
 * offered twice: as the NtVoiceGroupMember.Role constant and as its raw int number.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtVoiceGroupMemberOrBuilder
  extends MessageOrBuilder
{
  public abstract String getAvatar();
  
  public abstract ByteString getAvatarBytes();
  
  public abstract int getExp();
  
  public abstract String getFunUid();
  
  public abstract ByteString getFunUidBytes();
  
  public abstract int getLevel();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract boolean getOnline();
  
  public abstract int getRank();
  
  public abstract NtVoiceGroupMember.Role getRole();
  
  /**
   * Raw wire number of the role. It still holds numbers that have no Role constant, where getRole
   * can only report an unrecognized value.
   */
  public abstract int getRoleValue();
  
  public abstract String getUid();
  
  public abstract ByteString getUidBytes();
  
  public abstract String getVipMedalUrl();
  
  public abstract ByteString getVipMedalUrlBytes();
  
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
