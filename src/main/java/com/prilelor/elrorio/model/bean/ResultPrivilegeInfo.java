/*
 * Serializable privilege details: an amount, an enabled flag, rule text and a toast message.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ResultPrivilegeInfo implements Serializable {
  private static final long serialVersionUID = 1719965442242271569L;

  public int amount;
  public boolean enable;
  public String ruleContent;
  public String toast;
}
