package com.prilelor.elrorio.net.message;

import com.google.protobuf.d1_2;
import com.google.protobuf.i1_2;
import com.google.protobuf.i_2;
import com.google.protobuf.n2_2;
import com.google.protobuf.o_2;
import java.util.List;
import java.util.Map;

/**
 * Read accessors for a user profile message. Scalar fields have no has-method, so 0, false or an
 * empty string also stand for unset. Only the four message fields (family, limits, relationShip,
 * superLimits) report presence.
 */
public abstract interface NtUserOrBuilder
  extends i1_2
{
  public abstract String getAvatar();
  
  public abstract i_2 getAvatarBytes();
  
  /**
   * Valid indices run from 0 to getBadgeIconCount() - 1.
   */
  public abstract String getBadgeIcon(int index);
  
  public abstract i_2 getBadgeIconBytes(int index);
  
  public abstract int getBadgeIconCount();
  
  public abstract List<String> getBadgeIconList();
  
  public abstract String getBio();
  
  public abstract i_2 getBioBytes();
  
  public abstract long getBirthday();
  
  public abstract long getChargeDiamonds();
  
  public abstract String getCharmIdV2();
  
  public abstract i_2 getCharmIdV2Bytes();
  
  public abstract int getCharmLevel();
  
  public abstract String getCountryIcon();
  
  public abstract i_2 getCountryIconBytes();
  
  public abstract long getDiamond();
  
  public abstract int getDiamondSeller();
  
  /**
   * When hasFamily() is false this still returns a value, the default instance, so check presence
   * before treating it as real data. The same holds for getLimits, getRelationShip and
   * getSuperLimits.
   */
  public abstract NtFamily getFamily();
  
  public abstract NtFamilyOrBuilder getFamilyOrBuilder();
  
  public abstract int getFollowerCount();
  
  public abstract String getFunUid();
  
  public abstract i_2 getFunUidBytes();
  
  /**
   * This long field is separate from getFunUid, and nothing here derives one from the other.
   */
  public abstract long getFunid();
  
  public abstract long getFunnyBean();
  
  public abstract int getGiftRecv();
  
  public abstract int getGiftSend();
  
  public abstract String getHeaderSkin();
  
  public abstract i_2 getHeaderSkinBytes();
  
  public abstract boolean getHideUser();
  
  public abstract boolean getIsFollowing();
  
  public abstract boolean getIsNew();
  
  public abstract String getLanguage();
  
  public abstract i_2 getLanguageBytes();
  
  public abstract int getLevel();
  
  public abstract String getLevelBadgeUrl();
  
  public abstract i_2 getLevelBadgeUrlBytes();
  
  public abstract long getLevelExp();
  
  public abstract NtLimits getLimits();
  
  public abstract NtLimitsOrBuilder getLimitsOrBuilder();
  
  public abstract String getName();
  
  public abstract i_2 getNameBytes();
  
  public abstract String getNewHeaderSkin();
  
  public abstract i_2 getNewHeaderSkinBytes();
  
  public abstract int getNewTracker();
  
  public abstract int getNumberCode();
  
  /**
   * Valid indices run from 0 to getPersonTitleListCount() - 1.
   */
  public abstract NtPersonTitleInfo getPersonTitleList(int index);
  
  public abstract int getPersonTitleListCount();
  
  public abstract List<NtPersonTitleInfo> getPersonTitleListList();
  
  public abstract NtPersonTitleInfoOrBuilder getPersonTitleListOrBuilder(int index);
  
  public abstract List<? extends NtPersonTitleInfoOrBuilder> getPersonTitleListOrBuilderList();
  
  public abstract String getProjectName();
  
  public abstract i_2 getProjectNameBytes();
  
  public abstract int getRechargeLevel();
  
  public abstract NtRelation getRelationShip();
  
  public abstract NtRelationOrBuilder getRelationShipOrBuilder();
  
  public abstract String getRole();
  
  public abstract i_2 getRoleBytes();
  
  public abstract int getSex();
  
  public abstract NtSuperLimits getSuperLimits();
  
  public abstract NtSuperLimitsOrBuilder getSuperLimitsOrBuilder();
  
  /**
   * Separate from getSvipLevel and getVipLevel. Nothing here derives one level from another.
   */
  public abstract int getSuperVipLevel();
  
  public abstract int getSvipLevel();
  
  public abstract String getUid();
  
  public abstract i_2 getUidBytes();
  
  public abstract String getVersionCode();
  
  public abstract i_2 getVersionCodeBytes();
  
  public abstract String getVgData();
  
  public abstract i_2 getVgDataBytes();
  
  public abstract int getVipLevel();
  
  public abstract String getVipMedalsIcon();
  
  public abstract i_2 getVipMedalsIconBytes();
  
  public abstract String getVirtualFigureUrl();
  
  public abstract i_2 getVirtualFigureUrlBytes();
  
  public abstract boolean hasFamily();
  
  public abstract boolean hasLimits();
  
  public abstract boolean hasRelationShip();
  
  public abstract boolean hasSuperLimits();
  
  public abstract List findInitializationErrors();
  
  public abstract String getInitializationErrorString();
  
  public abstract Map getAllFields();
  
  public abstract d1_2 getDefaultInstanceForType();
  
  public abstract o_2.b_2 getDescriptorForType();
  
  public abstract Object getField(o_2.g_2 field);
  
  public abstract o_2.g_2 getOneofFieldDescriptor(o_2.l_2 oneof);
  
  public abstract Object getRepeatedField(o_2.g_2 field, int index);
  
  public abstract int getRepeatedFieldCount(o_2.g_2 field);
  
  public abstract n2_2 getUnknownFields();
  
  public abstract boolean hasField(o_2.g_2 field);
  
  public abstract boolean hasOneof(o_2.l_2 oneof);
  
  public abstract boolean isInitialized();
}
