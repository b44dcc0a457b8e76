/*
 * Read-only view of a room user list reply: one page of NtVoiceRoomUser entries with more and page
 * markers, plus a guest count, guest icon and language info strings.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetRoomUserListResponseOrBuilder extends
    MessageOrBuilder {

  java.util.List<NtVoiceRoomUser> 
      getUserListList();
  NtVoiceRoomUser getUserList(int index);
  int getUserListCount();
  java.util.List<? extends NtVoiceRoomUserOrBuilder> 
      getUserListOrBuilderList();
  NtVoiceRoomUserOrBuilder getUserListOrBuilder(
      int index);

  boolean getMore();

  int getPage();

  int getGuestCount();

  String getGuestIcon();
  com.google.protobuf.ByteString
      getGuestIconBytes();

  String getLangInfo();
  com.google.protobuf.ByteString
      getLangInfoBytes();
}
