package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomCinemaFilmInfoOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  /**
   * Author is a nested message. Call hasAuthor() first, because the getter alone cannot say
   * whether it was set.
   */
  public abstract NtUser getAuthor();
  
  /**
   * Read view of the same author, for code that takes either the built or the builder form.
   */
  public abstract NtUserOrBuilder getAuthorOrBuilder();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  /**
   * duration (int) and durationText (String) are separate fields, and nothing here derives one
   * from the other.
   */
  public abstract int getDuration();
  
  public abstract String getDurationText();
  
  public abstract i_2 getDurationTextBytes();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract String getId();
  
  public abstract i_2 getIdBytes();
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract String getSiteId();
  
  public abstract i_2 getSiteIdBytes();
  
  public abstract String getThumbnail();
  
  public abstract i_2 getThumbnailBytes();
  
  public abstract String getTitle();
  
  public abstract i_2 getTitleBytes();
  
  /**
   * type is a raw int with no enum view on this interface.
   */
  public abstract int getType();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasAuthor();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
