/*
 * Read-only access, shared by the NtRelation message and its builder, to five string fields:
 * relation uid, avatar, icon, header skin and new header skin. Code that only reads can take
 * either form. Each field has two getters over one stored value. The String getter decodes it as
 * UTF-8, and the ByteString getter returns the encoded bytes.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRelationOrBuilder
  extends MessageOrBuilder
{
  /**
   * This and the other descriptor-based methods restate MessageOrBuilder with raw List and Map
   * types. They reach fields through a FieldDescriptor rather than the named getters below.
   */
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract String getRelationAvatar();
  
  public abstract ByteString getRelationAvatarBytes();
  
  public abstract String getRelationHeaderSkin();
  
  public abstract ByteString getRelationHeaderSkinBytes();
  
  public abstract String getRelationIcon();
  
  public abstract ByteString getRelationIconBytes();
  
  /**
   * A separate field from getRelationHeaderSkin, so a value set on one is never returned by the
   * other.
   */
  public abstract String getRelationNewHeaderSkin();
  
  public abstract ByteString getRelationNewHeaderSkinBytes();
  
  public abstract String getRelationUid();
  
  public abstract ByteString getRelationUidBytes();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  /**
   * Returns false only when a required field, here or in a nested message, is unset.
   * findInitializationErrors lists the paths of those fields.
   */
  public abstract boolean isInitialized();
}
