/*
 * Read-only view of one user record, implemented by both the message and its builder, so code that
 * only reads a user can take either. The fields come in four shapes. Singular text fields each
 * have a String getter and a Bytes getter. Numbers and flags have a single getter. Nested messages
 * (family, limits, relation ship, super limits) each have a has-check and an OrBuilder getter. Two
 * repeated fields, badge icons and person titles, are read by index, by count or as a list. The
 * trailing methods are protobuf's generic reflective accessors.
 */
package com.prilelor.elrorio.net.message;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;
import java.util.List;
import java.util.Map;

public abstract interface NtUserOrBuilder
  extends MessageOrBuilder
{
  public abstract String getAvatar();
  
  public abstract ByteString getAvatarBytes();
  
  /**
   * Badge icons form a repeated string field. Valid indexes run from 0 to getBadgeIconCount()
   * minus one, and getBadgeIconList returns the icons in order.
   */
  public abstract String getBadgeIcon(int index);
  
  /**
   * Bytes form of the badge icon at the same index.
   */
  public abstract ByteString getBadgeIconBytes(int index);
  
  public abstract int getBadgeIconCount();
  
  public abstract List<String> getBadgeIconList();
  
  public abstract String getBio();
  
  public abstract ByteString getBioBytes();
  
  /**
   * Birthday is one of six long getters, together with charge diamonds, diamond, funid, funny bean
   * and level exp. Every other number in this interface is an int.
   */
  public abstract long getBirthday();
  
  public abstract long getChargeDiamonds();
  
  public abstract String getCharmIdV2();
  
  public abstract ByteString getCharmIdV2Bytes();
  
  public abstract int getCharmLevel();
  
  public abstract String getCountryIcon();
  
  public abstract ByteString getCountryIconBytes();
  
  public abstract long getDiamond();
  
  public abstract int getDiamondSeller();
  
  /**
   * Family is a nested message, so use hasFamily to tell an absent value from a present one. In
   * protobuf, the getter for an unset message field returns the default instance, not null.
   */
  public abstract NtFamily getFamily();
  
  /**
   * Gives the same family value through the NtFamilyOrBuilder view, so it can be read whether it
   * sits in a message or in a builder.
   */
  public abstract NtFamilyOrBuilder getFamilyOrBuilder();
  
  public abstract int getFollowerCount();
  
  public abstract String getFunUid();
  
  public abstract ByteString getFunUidBytes();
  
  public abstract long getFunid();
  
  public abstract long getFunnyBean();
  
  public abstract int getGiftRecv();
  
  public abstract int getGiftSend();
  
  public abstract String getHeaderSkin();
  
  public abstract ByteString getHeaderSkinBytes();
  
  public abstract boolean getHideUser();
  
  public abstract boolean getIsFollowing();
  
  public abstract boolean getIsNew();
  
  public abstract String getLanguage();
  
  public abstract ByteString getLanguageBytes();
  
  public abstract int getLevel();
  
  public abstract String getLevelBadgeUrl();
  
  public abstract ByteString getLevelBadgeUrlBytes();
  
  public abstract long getLevelExp();
  
  public abstract NtLimits getLimits();
  
  public abstract NtLimitsOrBuilder getLimitsOrBuilder();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract String getNewHeaderSkin();
  
  public abstract ByteString getNewHeaderSkinBytes();
  
  public abstract int getNewTracker();
  
  public abstract int getNumberCode();
  
  /**
   * Person titles form a repeated message field, which is why the list getter ends in a doubled
   * List. Valid indexes run from 0 to getPersonTitleListCount() minus one.
   */
  public abstract NtPersonTitleInfo getPersonTitleList(int index);
  
  public abstract int getPersonTitleListCount();
  
  public abstract List<NtPersonTitleInfo> getPersonTitleListList();
  
  public abstract NtPersonTitleInfoOrBuilder getPersonTitleListOrBuilder(int index);
  
  public abstract List<? extends NtPersonTitleInfoOrBuilder> getPersonTitleListOrBuilderList();
  
  public abstract String getProjectName();
  
  public abstract ByteString getProjectNameBytes();
  
  public abstract int getRechargeLevel();
  
  public abstract NtRelation getRelationShip();
  
  public abstract NtRelationOrBuilder getRelationShipOrBuilder();
  
  public abstract String getRole();
  
  public abstract ByteString getRoleBytes();
  
  public abstract int getSex();
  
  public abstract NtSuperLimits getSuperLimits();
  
  public abstract NtSuperLimitsOrBuilder getSuperLimitsOrBuilder();
  
  public abstract int getSuperVipLevel();
  
  public abstract int getSvipLevel();
  
  public abstract String getUid();
  
  public abstract ByteString getUidBytes();
  
  public abstract String getVersionCode();
  
  public abstract ByteString getVersionCodeBytes();
  
  public abstract String getVgData();
  
  public abstract ByteString getVgDataBytes();
  
  public abstract int getVipLevel();
  
  public abstract String getVipMedalsIcon();
  
  public abstract ByteString getVipMedalsIconBytes();
  
  public abstract String getVirtualFigureUrl();
  
  public abstract ByteString getVirtualFigureUrlBytes();
  
  /**
   * Only the four nested message fields have has-checks. Strings, numbers and flags have none, so
   * this interface cannot tell an unset one apart from its default value.
   */
  public abstract boolean hasFamily();
  
  public abstract boolean hasLimits();
  
  public abstract boolean hasRelationShip();
  
  public abstract boolean hasSuperLimits();
  
  public abstract List findInitializationErrors();
  
  public abstract String getInitializationErrorString();
  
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
