package com.prilelor.elrorio.model.bean;

/**
 * Includes: user basic info, user rank info, user relationship
 */

public class ResultUserProfile {
  /**
   * Each section is a separate object and stays null unless the response fills it.
   */
  public ResultUserRelationship userRelationTab;//亲密度
  public ResultFamilyRank supportRank;//家族支持度
  public ResultUserFriendCard intimateInfo;//好友亲密卡上方显示
  public String bio;//个性签名
  public String roomJoinNum;//参加房间数
}
