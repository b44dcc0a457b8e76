/*
 * Relationship tab data shown on a user profile: state, level and day counters, names, images, and
 * action strings for messaging, rules and invites.
 */
package com.prilelor.elrorio.model.bean;

public class ResultUserRelationship {
  public int state;
  //业务 是否购买过店铺
  public boolean buyStore;
  public boolean hasRelation;
  public String desc;
  public String messageAction;
  public String name;
  public String relationUid;
  public String relationName;
  public String relationIcon;
  public String relationBackground;
  public String relationAvatar;
  public int level;
  public int day;

  public String avatar;

  public String ruleAction;
  public String inviteAction;
}
