/*
 * Read-only access, shared by the NtRoomBanner message and its builder, to a banner record. It
 * holds a long id and string fields for action, default action, avatar, flag, image description,
 * image url, image value, name, room banner type, type and usage. Every string has a UTF-8 String
 * getter and a ByteString getter over one stored value. Code that only reads can take either the
 * message or the builder.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomBannerOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  /**
   * A separate field from getDefaultAction. Both are plain strings, and nothing here falls back
   * from one to the other.
   */
  public abstract String getAction();
  
  public abstract ByteString getActionBytes();
  
  public abstract String getAvatar();
  
  public abstract ByteString getAvatarBytes();
  
  public abstract Map getAllFields();
  
  public abstract String getDefaultAction();
  
  public abstract ByteString getDefaultActionBytes();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getFlag();
  
  public abstract ByteString getFlagBytes();
  
  /**
   * A long id with no has-method, so an unset id and a stored zero cannot be told apart here.
   */
  public abstract long getId();
  
  public abstract String getImgDesc();
  
  public abstract ByteString getImgDescBytes();
  
  /**
   * Reads the same value as getImgUrlBytes. It is one of three img-prefixed fields alongside
   * getImgDesc and getImgValue.
   */
  public abstract String getImgUrl();
  
  public abstract ByteString getImgUrlBytes();
  
  public abstract String getImgValue();
  
  public abstract ByteString getImgValueBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  /**
   * A separate field from getType. The two are read and stored independently.
   */
  public abstract String getRoomBannerType();
  
  public abstract ByteString getRoomBannerTypeBytes();
  
  public abstract String getType();
  
  public abstract ByteString getTypeBytes();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  /**
   * Reads the same value as getUsageBytes.
   */
  public abstract String getUsage();
  
  public abstract ByteString getUsageBytes();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
