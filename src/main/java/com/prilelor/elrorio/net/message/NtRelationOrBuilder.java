package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for a relation record. Every String getter has a Bytes twin over the same field,
 * so renaming a field means renaming both getters.
 */
public abstract interface NtRelationOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract String getRelationAvatar();
  
  public abstract i_2 getRelationAvatarBytes();
  
  public abstract String getRelationHeaderSkin();
  
  public abstract i_2 getRelationHeaderSkinBytes();
  
  public abstract String getRelationIcon();
  
  public abstract i_2 getRelationIconBytes();
  
  public abstract String getRelationNewHeaderSkin();
  
  public abstract i_2 getRelationNewHeaderSkinBytes();
  
  /**
   * No has-method is declared for these string fields, so this interface cannot tell an unset uid
   * from a default one.
   */
  public abstract String getRelationUid();
  
  public abstract i_2 getRelationUidBytes();
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
