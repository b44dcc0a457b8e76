/*
 * Serializable main page layout settings: a version, tab colors, icon references, a live-only flag
 * and the buttonTabList items.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;
import java.util.List;

public class ResultMainPageScheme implements Serializable {
  private static final long serialVersionUID = 7832301927829232683L;
  public long version;
  public String appIconProfile;
  public String colorChecked;
  public String colorNormal;
  public String myRoomIcon;
  public String topTab;
  public String topTabColorNormal;
  public String topTabColorChecked;
  public String searchIcon;
  public boolean onlyLive;
  public List<ItemMainPageScheme> buttonTabList;
}
