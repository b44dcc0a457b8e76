/*
 * Read-only view of a paged contributor list reply, shared by the protobuf message and its
 * builder; entries, paging flags and strings are read here, and a separate me entry counts only
 * when hasMe is true.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.MessageOrBuilder;

public interface NtGetRoomContributorListResponseOrBuilder extends
    MessageOrBuilder {

  int getTypeValue();
  NtGetRoomContributorListRequest.Type getType();

  java.util.List<NtRoomContributor> 
      getContributorListList();
  NtRoomContributor getContributorList(int index);
  int getContributorListCount();
  java.util.List<? extends NtRoomContributorOrBuilder> 
      getContributorListOrBuilderList();
  NtRoomContributorOrBuilder getContributorListOrBuilder(
      int index);

  boolean getMore();

  int getPage();

  String getUpdateTime();
  com.google.protobuf.ByteString
      getUpdateTimeBytes();

  String getTimePeriod();
  com.google.protobuf.ByteString
      getTimePeriodBytes();

  String getDuration();
  com.google.protobuf.ByteString
      getDurationBytes();

  /**
   * Check hasMe first; when unset, getMe returns an empty default entry.
   */
  boolean hasMe();
  NtRoomContributor getMe();
  NtRoomContributorOrBuilder getMeOrBuilder();
}
