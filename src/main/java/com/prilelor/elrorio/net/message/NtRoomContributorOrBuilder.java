/*
 * Read-only access, shared by the NtRoomContributor message and its builder, to an int rank, an
 * int countibute value and a nested NtUser. The user field has hasUser() and an OrBuilder view.
 * The two ints have no has-method.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomContributorOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  /**
   * An int with no has-method, so a zero value and an unset field read the same.
   */
  public abstract int getCountibute();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract int getRank();
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract UnknownFieldSet getUnknownFields();
  
  /**
   * When hasUser() is false, this returns NtUser's default instance rather than null. Check
   * hasUser() before treating the result as a real user.
   */
  public abstract NtUser getUser();
  
  public abstract NtUserOrBuilder getUserOrBuilder();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean hasUser();
  
  public abstract boolean isInitialized();
}
