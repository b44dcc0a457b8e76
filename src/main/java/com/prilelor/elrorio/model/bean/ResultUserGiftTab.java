/*
 * Gift tab data: a count, a more flag and ItemHonorGift entries.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

public class ResultUserGiftTab {
  public int giftTabCount;
  public boolean giftTabMore;
  public List<ItemHonorGift> giftTabList;
}
