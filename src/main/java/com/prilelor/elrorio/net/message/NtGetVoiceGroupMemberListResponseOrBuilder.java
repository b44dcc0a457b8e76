/*
 * Read-only view of a voice group member list reply: a page of members with more and page markers,
 * a total member count, and a me entry to read only after hasMe returns true.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetVoiceGroupMemberListResponseOrBuilder extends
    MessageOrBuilder {

  java.util.List<NtVoiceGroupMember> 
      getListList();
  NtVoiceGroupMember getList(int index);
  int getListCount();
  java.util.List<? extends NtVoiceGroupMemberOrBuilder> 
      getListOrBuilderList();
  NtVoiceGroupMemberOrBuilder getListOrBuilder(
      int index);

  boolean getMore();

  int getPage();

  boolean hasMe();
  NtVoiceGroupMember getMe();
  NtVoiceGroupMemberOrBuilder getMeOrBuilder();

  int getGroupMemberCount();
}
