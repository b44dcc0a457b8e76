/*
 * Read-only access, shared by the NtRoomCinemaFilmInfo message and its builder, to a film entry.
 * It holds string fields (id, site id, thumbnail, title, duration text), int fields duration and
 * type, and a nested NtUser author. The author field is a message, so it has a has-method and an
 * OrBuilder view. The scalar and string fields have none.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomCinemaFilmInfoOrBuilder
  extends MessageOrBuilder
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  /**
   * When hasAuthor() is false, this returns NtUser's default instance rather than null. Callers
   * that need to know whether an author was set must check hasAuthor() first.
   */
  public abstract NtUser getAuthor();
  
  /**
   * On a builder this can return the nested author builder itself instead of a built NtUser.
   */
  public abstract NtUserOrBuilder getAuthorOrBuilder();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  /**
   * An int stored apart from getDurationText. Nothing here keeps the number and the text in step.
   */
  public abstract int getDuration();
  
  public abstract String getDurationText();
  
  public abstract ByteString getDurationTextBytes();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract String getId();
  
  public abstract ByteString getIdBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract String getSiteId();
  
  public abstract ByteString getSiteIdBytes();
  
  public abstract String getThumbnail();
  
  public abstract ByteString getThumbnailBytes();
  
  public abstract String getTitle();
  
  public abstract ByteString getTitleBytes();
  
  /**
   * An int whose allowed values are not fixed by this interface.
   */
  public abstract int getType();
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasAuthor();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
