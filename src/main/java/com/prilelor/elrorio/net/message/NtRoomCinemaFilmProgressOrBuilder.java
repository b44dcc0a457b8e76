package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

public abstract interface NtRoomCinemaFilmProgressOrBuilder
  extends i1_2
{
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  /**
   * Playback position as a float. Above 8192 seconds the step between values is about 0.001
   * seconds, so small offsets can round away.
   */
  public abstract float getCurrentSeconds();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract NtRoomCinemaFilmInfo getFilmInfo();
  
  public abstract NtRoomCinemaFilmInfoOrBuilder getFilmInfoOrBuilder();
  
  public abstract String getInitializationErrorString();
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract boolean getSeeking();
  
  public abstract int getStatus();
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  /**
   * Guard getFilmInfo() with this, since it is the only presence check here.
   */
  public abstract boolean hasFilmInfo();
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
