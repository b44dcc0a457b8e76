/*
 * Read-only view of an invite message with seven text fields: action, button text, description,
 * room id, small icon, user icon and user name. Both the built message and its builder implement
 * it, so a reader can take either. Each text field has two getters: the String form gives the
 * text, and the Bytes form gives the same value as UTF-8 bytes. The remaining methods are
 * protobuf's MessageOrBuilder accessors, declared again here.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserInviteOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract String getAction();
  
  /**
   * Returns the same field as getAction as UTF-8 bytes, so the value can be passed on without
   * decoding it and encoding it again.
   */
  public abstract ByteString getActionBytes();
  
  public abstract String getBtnTxt();
  
  public abstract ByteString getBtnTxtBytes();
  
  public abstract String getDesc();
  
  public abstract ByteString getDescBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract String getRoomId();
  
  public abstract ByteString getRoomIdBytes();
  
  public abstract String getSmallIcon();
  
  public abstract ByteString getSmallIconBytes();
  
  public abstract String getUserIcon();
  
  public abstract ByteString getUserIconBytes();
  
  public abstract String getUserName();
  
  public abstract ByteString getUserNameBytes();
  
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
