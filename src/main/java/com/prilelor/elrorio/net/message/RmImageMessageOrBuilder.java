/*
 * Exposes read-only access to an image chat message: sender identity, levels and VIP tiers,
 * limits, family, titles and badges, mentioned user ids, avatar and image URL. Each repeated field
 * is read either as a whole list or by index, with a count that bounds the index.
 */
package com.prilelor.elrorio.net.message;

public interface RmImageMessageOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  String getMsgId();
  com.google.protobuf.ByteString
      getMsgIdBytes();

  long getCreateTime();

  String getUid();
  com.google.protobuf.ByteString
      getUidBytes();

  String getUserName();
  com.google.protobuf.ByteString
      getUserNameBytes();

  boolean hasFamily();
  NtFamily getFamily();
  NtFamilyOrBuilder getFamilyOrBuilder();

  int getFrom();

  int getLevel();

  boolean hasLimits();
  NtLimits getLimits();
  NtLimitsOrBuilder getLimitsOrBuilder();

  boolean hasSuperLimits();
  NtSuperLimits getSuperLimits();
  NtSuperLimitsOrBuilder getSuperLimitsOrBuilder();

  int getNewTracker();

  /**
   * 超级VIP等级
   */
  int getSuperVipLevel();

  int getGroupLevel();

  boolean getIsNew();

  String getSendTag();
  com.google.protobuf.ByteString
      getSendTagBytes();

  /**
   * Mentioned uids form a repeated string field. An index passed to getMentionUids must be below
   * getMentionUidsCount, and getMentionUidsBytes returns the same entry as UTF-8 bytes.
   */
  java.util.List<String>
      getMentionUidsList();
  int getMentionUidsCount();
  String getMentionUids(int index);
  com.google.protobuf.ByteString
      getMentionUidsBytes(int index);

  /**
   * Title entries come either as messages or as OrBuilder views. On a builder, the views reflect
   * the nested builders' current state.
   */
  java.util.List<NtPersonTitleInfo> 
      getPersonTitleListList();
  NtPersonTitleInfo getPersonTitleList(int index);
  int getPersonTitleListCount();
  java.util.List<? extends NtPersonTitleInfoOrBuilder> 
      getPersonTitleListOrBuilderList();
  NtPersonTitleInfoOrBuilder getPersonTitleListOrBuilder(
      int index);

  int getDiamondSeller();

  java.util.List<String>
      getBadgeIconList();
  int getBadgeIconCount();
  String getBadgeIcon(int index);
  com.google.protobuf.ByteString
      getBadgeIconBytes(int index);

  int getSvipLevel();

  int getCharmLevel();

  String getAvatar();
  com.google.protobuf.ByteString
      getAvatarBytes();

  String getImageUrl();
  com.google.protobuf.ByteString
      getImageUrlBytes();
}
