/*
 * Serializable product listing grouped by pay channel, each channel holding its own products, plus
 * a lucky recharge string and an IP country code.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;
import java.util.List;

public class ResultProductListAll implements Serializable {
  private static final long serialVersionUID = 6344209900630925803L;

  public static class ItemPayChannel implements Serializable {
    public String iconUrl;
    public String name;
    public String action;
    public int type;
    public boolean open;
    //是否选中标志
    public int selectIndex = -1;
    public List<ItemProduct> products;
    public String payTypeId;
    public String discount;
  }

  public List<ItemPayChannel> channelList;
  public String luckyRecharge;
  public String ipCountryCode;
}
